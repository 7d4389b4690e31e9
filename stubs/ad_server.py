#!/usr/bin/env python3
"""Stand-in for the ad server: the ad status (url_ad_status) and the ad manager (url_ad_manager).

GET /status answers the settings in ad_settings.json beside this file, read at each request.
GET /report prints each opened-picture report, URL-decoded.
Start: python3 stubs/ad_server.py
"""
import os
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qsl, urlsplit

SETTINGS = os.path.join(os.path.dirname(os.path.abspath(__file__)), "ad_settings.json")


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        if url.path == "/status":
            with open(SETTINGS, "rb") as f:
                body = f.read()
        elif url.path == "/report":
            print("report:", dict(parse_qsl(url.query)), flush=True)
            body = b""
        else:
            self.send_error(404)
            return
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


HTTPServer(("127.0.0.1", 18642), Handler).serve_forever()
