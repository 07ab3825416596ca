#!/usr/bin/env python3
"""Stand-in for the portal's backend, which can't be had here.

A small working replacement, Python 3 standard library only. It keeps its data in an in-memory
SQLite database filled from seed.json beside this file, and answers:
  POST /service              form field "key" = request JSON, dispatched on "cid" ("100".."110")
  POST /version/v.php?...    {"version": <--version>, "apk": "<base>/download/prisalin.apk"}
  GET  /download/prisalin.apk  a stand-in file (not a real app)
  GET  /images/<name>.png    placeholder pictures from images/
Picture URLs in replies are built from the request's Host header.

Usage: python3 stubs/server.py [--port 8360] [--version 1.0]   (binds 127.0.0.1 only)
"""

import argparse
import json
import os
import re
import sqlite3
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
# A value the list adapters take as "no picture" (the other is "").
NULL_PIC = "http://images.example/gangtie/images/null.png"

SCHEMA = """
CREATE TABLE category (id INTEGER PRIMARY KEY, typename TEXT, reid INTEGER, sortrank INTEGER,
	isdefault TEXT);
CREATE TABLE item (id INTEGER PRIMARY KEY, typeid INTEGER, title TEXT, body TEXT,
	description TEXT, dtime TEXT, pic TEXT);
CREATE TABLE company (userid TEXT PRIMARY KEY, address TEXT, tel TEXT, introduce TEXT, face TEXT);
CREATE TABLE member (id INTEGER PRIMARY KEY, name TEXT UNIQUE, password TEXT, mobile TEXT,
	mtype TEXT);
CREATE TABLE favourite (id INTEGER PRIMARY KEY, mid INTEGER, aid TEXT, ctime TEXT,
	UNIQUE (mid, aid));
CREATE TABLE comment (id INTEGER PRIMARY KEY, mid INTEGER, aid TEXT, note TEXT, ctime TEXT);
"""


def open_db():
	db = sqlite3.connect(":memory:", check_same_thread=False)
	db.row_factory = sqlite3.Row
	db.executescript(SCHEMA)
	with open(os.path.join(HERE, "seed.json"), encoding="utf-8") as f:
		seed = json.load(f)
	for c in seed["categories"]:
		db.execute("INSERT INTO category VALUES (?, ?, ?, ?, ?)",
				(c["id"], c["typename"], c["reid"], c["sortrank"], c.get("isdefault", "1")))
	for i in seed["items"]:
		# The list rows show the description; the seed derives it from the body.
		db.execute("INSERT INTO item VALUES (?, ?, ?, ?, ?, ?, ?)",
				(i["id"], i["typeid"], i["title"], i["body"], i.get("description", i["body"][:60]),
				i["dtime"], i.get("pic")))
	for c in seed["companies"]:
		db.execute("INSERT INTO company VALUES (?, ?, ?, ?, ?)",
				(c["userid"], c["address"], c["tel"], c["introduce"], c["face"]))
	for m in seed["members"]:
		db.execute("INSERT INTO member VALUES (?, ?, ?, ?, ?)",
				(m["id"], m["name"], m["password"], m["mobile"], m["mtype"]))
	db.commit()
	return db


def to_int(value, default=0):
	"""mid and typeid come as JSON numbers or strings; anything else is default."""
	try:
		return int(str(value).strip())
	except ValueError:
		return default


def now():
	return time.strftime("%Y-%m-%d %H:%M")


class BadRequest(Exception):
	pass


class Service:
	"""One method per cid; each takes the request dict and the picture base URL."""

	def __init__(self, db):
		self.db = db
		self.lock = threading.Lock()

	def call(self, req, base):
		handler = getattr(self, "cid_%s" % req.get("cid"), None) if isinstance(req, dict) else None
		if handler is None:
			raise BadRequest("unknown cid")
		with self.lock:
			reply = handler(req, base)
			self.db.commit()
		return reply

	@staticmethod
	def pic(base, name):
		# No picture: the adapters' placeholder URL, or an empty URL where the seed gives "pic": "".
		if name is None:
			return NULL_PIC
		return base + "/images/" + name if name else ""

	def news_item(self, row, base):
		return {"id": str(row["id"]), "title": row["title"], "litpicurl": self.pic(base, row["pic"]),
				"body": row["body"], "dtime": row["dtime"], "description": row["description"]}

	def cid_100(self, req, base):
		row = self.db.execute("SELECT id FROM member WHERE name = ? AND password = ?",
				(str(req.get("username", "")), str(req.get("password", "")))).fetchone()
		return {"res": row["id"] if row else 0}

	def cid_101(self, req, base):
		name = str(req.get("username", ""))
		if not name or self.db.execute("SELECT 1 FROM member WHERE name = ?", (name,)).fetchone():
			return {"mid": 0}
		cur = self.db.execute("INSERT INTO member (name, password, mobile, mtype) VALUES (?, ?, ?, ?)",
				(name, str(req.get("password", "")), str(req.get("mobile", "")),
				str(req.get("mtype", ""))))
		return {"mid": cur.lastrowid}

	def cid_102(self, req, base):
		rows = self.db.execute("SELECT * FROM category WHERE reid = ? ORDER BY sortrank, id",
				(to_int(req.get("typeid"), -1),))
		return {"type": [{"id": str(r["id"]), "typename": r["typename"], "reid": str(r["reid"]),
				"sortrank": str(r["sortrank"]), "isdefault": r["isdefault"]} for r in rows]}

	def cid_103(self, req, base):
		typeid = to_int(req.get("typeid"), -1)
		word = str(req.get("searchworld", ""))
		parts = str(req.get("limit", "0,10")).split(",")
		offset = max(to_int(parts[0]), 0)
		count = max(to_int(parts[1], 10), 0) if len(parts) > 1 else 10
		rows = self.db.execute(
				"SELECT * FROM item WHERE (typeid = ? OR typeid IN (SELECT id FROM category WHERE reid = ?))"
				" AND (? = '' OR instr(title, ?) > 0) ORDER BY dtime DESC, id DESC LIMIT ? OFFSET ?",
				(typeid, typeid, word, word, count, offset))
		return {"news": [self.news_item(r, base) for r in rows]}

	def cid_104(self, req, base):
		rows = self.db.execute("SELECT * FROM company ORDER BY rowid")
		return {"huangye": [{"userid": r["userid"], "address": r["address"], "tel": r["tel"],
				"introduce": r["introduce"], "face": self.pic(base, r["face"])} for r in rows]}

	def cid_105(self, req, base):
		rows = self.db.execute("SELECT * FROM item WHERE typeid = ? ORDER BY dtime DESC, id DESC LIMIT 5",
				(to_int(req.get("typeid"), -1),))
		return {"news": [{"id": str(r["id"]), "title": r["title"],
				"litpic": "/images/" + r["pic"] if r["pic"] else "", "body": r["body"], "dtime": r["dtime"],
				"aid": str(r["id"]), "senddate": r["dtime"], "litpicurl": self.pic(base, r["pic"]),
				"typeid": str(r["typeid"])} for r in rows]}

	def member(self, req):
		mid = to_int(req.get("mid"))
		row = self.db.execute("SELECT id, name FROM member WHERE id = ?", (mid,)).fetchone()
		return row

	def cid_106(self, req, base):
		m = self.member(req)
		if m is None:
			return {"id": 0}
		aid = str(req.get("aid", ""))
		self.db.execute("INSERT OR IGNORE INTO favourite (mid, aid, ctime) VALUES (?, ?, ?)",
				(m["id"], aid, now()))
		row = self.db.execute("SELECT id FROM favourite WHERE mid = ? AND aid = ?", (m["id"], aid)).fetchone()
		return {"id": row["id"]}

	def cid_107(self, req, base):
		m = self.member(req)
		if m is None:
			return {"id": 0}
		cur = self.db.execute("INSERT INTO comment (mid, aid, note, ctime) VALUES (?, ?, ?, ?)",
				(m["id"], str(req.get("aid", "")), str(req.get("pinglun", "")), now()))
		return {"id": cur.lastrowid}

	def cid_108(self, req, base):
		# Favourites of items, and of companies (the company page sends its userid as aid).
		mid = to_int(req.get("mid"))
		rows = self.db.execute(
				"SELECT f.id AS fid, i.id, i.title, i.pic, i.body, i.dtime FROM favourite f"
				" JOIN item i ON i.id = f.aid WHERE f.mid = ?"
				" UNION ALL SELECT f.id, c.userid, c.userid, c.face, c.introduce, f.ctime FROM favourite f"
				" JOIN company c ON c.userid = f.aid WHERE f.mid = ? ORDER BY fid DESC", (mid, mid))
		return {"news": [{"id": str(r["id"]), "title": r["title"], "litpicurl": self.pic(base, r["pic"]),
				"body": r["body"], "dtime": r["dtime"]} for r in rows]}

	def cid_109(self, req, base):
		# id and aid are both the item's id: the news page sends id as aid for 106/107.
		rows = self.db.execute(
				"SELECT c.note, i.* FROM comment c JOIN item i ON i.id = c.aid WHERE c.mid = ?"
				" ORDER BY c.id DESC", (to_int(req.get("mid")),))
		return {"news": [{"id": str(r["id"]), "title": r["title"], "litpicurl": self.pic(base, r["pic"]),
				"body": r["body"], "dtime": r["dtime"], "aid": str(r["id"]), "note": r["note"]} for r in rows]}

	def cid_110(self, req, base):
		m = self.member(req)
		if m is None:
			return {"account": ""}
		self.db.execute("UPDATE member SET password = ? WHERE id = ?", (str(req.get("password", "")), m["id"]))
		return {"account": m["name"]}


class Handler(BaseHTTPRequestHandler):
	service = None
	version = "1.0"

	def base(self):
		return "http://" + self.headers.get("Host", "%s:%d" % self.server.server_address[:2])

	def send(self, code, body, ctype="application/json; charset=utf-8"):
		if not isinstance(body, bytes):
			body = json.dumps(body, ensure_ascii=False).encode("utf-8")
		self.send_response(code)
		self.send_header("Content-Type", ctype)
		self.send_header("Content-Length", str(len(body)))
		self.end_headers()
		self.wfile.write(body)

	def form(self):
		length = int(self.headers.get("Content-Length") or 0)
		data = self.rfile.read(length).decode("utf-8", "replace") if length else ""
		return parse_qs(data, keep_blank_values=True, encoding="utf-8")

	def do_POST(self):
		path = self.path.split("?", 1)[0]
		if path == "/service":
			key = self.form().get("key", [None])[0]
			try:
				reply = self.service.call(json.loads(key), self.base())
			except (TypeError, ValueError, BadRequest) as e:
				return self.send(400, {"error": str(e)})
			return self.send(200, reply)
		if path == "/version/v.php":
			self.form()
			return self.send(200, {"version": self.version, "apk": self.base() + "/download/prisalin.apk"})
		self.send(404, {"error": "not found"})

	def do_GET(self):
		path = self.path.split("?", 1)[0]
		if path == "/download/prisalin.apk":
			return self.send_file(os.path.join(HERE, "prisalin.apk"), "application/vnd.android.package-archive")
		m = re.fullmatch(r"/images/([A-Za-z0-9_-]+\.png)", path)
		if m:
			return self.send_file(os.path.join(HERE, "images", m.group(1)), "image/png")
		self.send(404, {"error": "not found"})

	def send_file(self, name, ctype):
		if not os.path.isfile(name):
			return self.send(404, {"error": "not found"})
		with open(name, "rb") as f:
			self.send(200, f.read(), ctype)


def main():
	parser = argparse.ArgumentParser(description="Stand-in for the portal's backend.")
	parser.add_argument("--port", type=int, default=8360)
	parser.add_argument("--version", default="1.0", help="version the version check answers")
	args = parser.parse_args()
	Handler.service = Service(open_db())
	Handler.version = args.version
	server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
	print("prisalin stub backend listening on http://127.0.0.1:%d/ (version %s)" % (args.port, args.version),
			flush=True)
	try:
		server.serve_forever()
	except KeyboardInterrupt:
		pass


if __name__ == "__main__":
	main()
