"""Stand-in for the lotto API server, which can't be had: serves api.php?query=... on
localhost:8080 from data.json beside it, and the lotto images in images/."""
import json
import os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))


def load_data():
    with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
        return json.load(f)


def answer(query, data, base):
    """The JSON body for one query, or None for an unknown one. Draws are kept newest first."""
    def lotto(key):
        return {"lotto-today": [{"img": base + "images/" + name} for name in data[key]]}

    answers = {
        "home": lambda: {"head": data["head"], "lao_result": data["lao_result"][:1],
                         "hanoi_result": data["hanoi_result"][:1]},
        "lao-result": lambda: {"lao_result": data["lao_result"]},
        "hanoi-result": lambda: {"hanoi_result": data["hanoi_result"]},
        "lao-lotto": lambda: lotto("lao_lotto"),
        "hanoi-lotto": lambda: lotto("hanoi_lotto"),
    }
    return answers[query]() if query in answers else None


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        if url.path == "/api.php":
            query = parse_qs(url.query).get("query", [""])[0]
            body = answer(query, load_data(), "http://%s/" % self.headers["Host"])
            if body is not None:
                return self.send(200, "application/json", json.dumps(body).encode("utf-8"))
        elif url.path.startswith("/images/"):
            path = os.path.join(HERE, "images", os.path.basename(url.path))
            if os.path.isfile(path):
                with open(path, "rb") as f:
                    return self.send(200, "image/png", f.read())
        self.send(404, "text/plain", b"not found")

    def send(self, status, content_type, body):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    ThreadingHTTPServer(("localhost", 8080), Handler).serve_forever()
