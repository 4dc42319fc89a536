#!/usr/bin/env python3
"""Stand-in for the app's PHP likes server at
http://likes.example/gehobene_sprache/liked_words/php/ (not available).

Serves the two endpoints the app parses (likes/remote/DbRequestTask, ResponseParser), POST form data:
  fetch_table.php  table_name
      -> "QSQ" + rows joined by "}", each row "row_id{word_id{likes{word"
  change_like.php  table_name, row_id, word_id, liked (+1 like / -1 unlike), word
      -> "QSQ" + message + "{" + liked + "{" + word_id + "{"
Errors answer "QEQ" + message. The likes are kept in a real sqlite table.

Usage: python3 stubs/likes_server.py [--port 80] [--db PATH]
Binds 127.0.0.1 only; exits 0 quietly if the port is already taken (an earlier instance).
The JVM finds likes.example through stubs/hosts (-Djdk.net.hosts.file=stubs/hosts).
"""
import argparse
import errno
import os
import sqlite3
import sys
import tempfile
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs

BASE = "/gehobene_sprache/liked_words/php/"
TABLE = "likes_table"


def open_db(path):
    db = sqlite3.connect(path)
    with db:
        db.execute("CREATE TABLE IF NOT EXISTS likes_table (row_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                   " word_id INTEGER NOT NULL UNIQUE, likes INTEGER NOT NULL DEFAULT 0, word TEXT NOT NULL DEFAULT '')")
    return db


def fetch_table(db, form):
    rows = db.execute("SELECT row_id, word_id, likes, word FROM likes_table ORDER BY row_id").fetchall()
    return "QSQ" + "}".join("{".join(str(v) for v in row) for row in rows)


def change_like(db, form):
    try:
        word_id = int(form.get("word_id", ""))
        liked = int(form.get("liked", ""))
    except ValueError:
        return "QEQUngültige Werte"
    if word_id < 0 or liked not in (1, -1):
        return "QEQUngültige Werte"
    word = form.get("word", "")
    with db:  # one transaction; requests are served one at a time
        db.execute("INSERT OR IGNORE INTO likes_table (word_id, likes, word) VALUES (?, 0, ?)", (word_id, word))
        db.execute("UPDATE likes_table SET likes = MAX(likes + ?, 0) WHERE word_id = ?", (liked, word_id))
    return "QSQ%s{%d{%d{" % ("Like gespeichert" if liked > 0 else "Like entfernt", liked, word_id)


ENDPOINTS = {"fetch_table.php": fetch_table, "change_like.php": change_like}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        name = self.path.split("?")[0]
        endpoint = ENDPOINTS.get(name[len(BASE):]) if name.startswith(BASE) else None
        if endpoint is None:
            self.answer(404, "QEQUnbekannter Endpunkt")
            return
        length = int(self.headers.get("Content-Length") or 0)
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode("utf-8"),
                                              keep_blank_values=True).items()}
        if form.get("table_name") != TABLE:
            self.answer(200, "QEQUnbekannte Tabelle")
            return
        self.answer(200, endpoint(self.server.db, form))

    def answer(self, status, text):
        body = text.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "text/plain; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, fmt, *args):
        pass  # quiet


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=80)
    parser.add_argument("--db", default=os.path.join(tempfile.gettempdir(), "gehobene_sprache_likes.db"))
    args = parser.parse_args()
    try:
        server = HTTPServer(("127.0.0.1", args.port), Handler)
    except OSError as e:
        if e.errno == errno.EADDRINUSE:
            sys.exit(0)
        raise
    server.db = open_db(args.db)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
