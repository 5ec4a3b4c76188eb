#!/usr/bin/env python3
"""Stand-in for the player API: python3 stubs/player_api.py PORT [DATA_FILE] (PORT 0: any free port)

Serves player_api.php on 127.0.0.1, computing each answer from the data file
(player_api_data.json beside this file) and the request.
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse


def answer(data, query, host):
    q = {key: values[0] for key, values in parse_qs(query).items()}
    account = next((a for a in data["accounts"]
                    if a["username"] == q.get("username") and a["password"] == q.get("password")), None)
    action = q.get("action")
    if account is None:
        return {"user_info": {"auth": 0}}
    if action is None:
        return {"user_info": dict(account, auth=1), "server_info": data["server_info"]}
    if account["status"] != "Active":
        return []
    if action == "get_vod_info":
        movie = next((m for m in data["get_vod_streams"] if str(m["stream_id"]) == q.get("vod_id")), None)
        return {"info": {"backdrop_path": ["http://%s/backdrop/%s.jpg" % (host, movie["stream_id"])]} if movie else {}}
    return data.get(action, []) if action.startswith("get_") else {}


def main():
    path = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(__file__), "player_api_data.json")
    with open(path) as f:
        data = json.load(f)

    class Handler(BaseHTTPRequestHandler):
        def do_GET(self):
            url = urlparse(self.path)
            if url.path != "/player_api.php":
                return self.send_error(404)
            body = json.dumps(answer(data, url.query, self.headers.get("Host", ""))).encode()
            self.send_response(200)
            self.send_header("Content-Type", "application/json")
            self.end_headers()
            self.wfile.write(body)

    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print("Serving on 127.0.0.1:%d" % server.server_port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
