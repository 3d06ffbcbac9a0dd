#!/usr/bin/env python3
# Stand-in for the shop's backend (hosts app-server.example, shop-api.example, shop.example,
# shop-server.example), which can't be had here: a small working replacement, reached through the JVM
# proxy settings (http.proxyHost=127.0.0.1, http.proxyPort=PORT), so requests arrive in absolute form and
# are served by path for every host. Python 3 standard library only; data in shop_data.json beside it,
# kept in memory (take/finish/delete change it until restart).
# Usage: python3 stubs/shop_server.py PORT
import json
import os
import re
import struct
import sys
import threading
import time
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "shop_data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
LOCK = threading.Lock()
PAGE = 10
KINDS = {1: "外卖", 2: "团购"}
STATES = {1: ("待接单", "#E53935"), 5: ("已接单", "#FB8C00"), 7: ("已完成", "#43A047")}
ACTIONS = {"take_order": (1, 5), "finish_order": (5, 7), "del_order": None}


def ok(data=None, message="成功"):
    return {"status": 1, "message": message, "data": data}


def fail(message, status=0):
    return {"status": status, "message": message, "data": None}


def money(x):
    return "%.2f" % x


def total(o):
    return sum(float(g["price"]) * int(g["count"]) for g in o["goods"]) + float(o["fee_price"])


def amount(orders):
    return money(sum(total(o) for o in orders))


def fmt(t):
    return time.strftime("%Y-%m-%d %H:%M", time.localtime(t))


def ym(o):
    return time.strftime("%Y-%m", time.localtime(o["add_time"]))


def page(items, p):
    try:
        n = max(1, int(p or 1))
    except ValueError:
        n = 1
    return items[(n - 1) * PAGE:n * PAGE]


def newest(orders):
    return sorted(orders, key=lambda o: o["add_time"], reverse=True)


def mine(user):
    return [o for o in DATA["orders"] if o["user"] == user["user_id"]]


def find_order(user, oid):
    for o in mine(user):
        if str(o["id"]) == str(oid):
            return o
    return None


def buttons(o):
    acts = {1: [("接单", "take_order")], 5: [("完成订单", "finish_order")]}.get(o["status"])
    if acts is None:
        return []
    return [(n, "/app.php/member/%s/id/%d.html" % (a, o["id"])) for n, a in acts + [("删除订单", "del_order")]]


def records(orders, p):
    return [{"order_sn": o["order_sn"], "amount": money(total(o)), "add_time": fmt(o["add_time"])}
            for o in page(newest(orders), p)]


# ---- endpoints: handler(params, user) -> reply dict ----

def login(p, _):
    for u in DATA["users"]:
        if u["name"] == p.get("name") and u["password"] == p.get("password"):
            return ok({"user_id": u["user_id"], "key": u["key"], "name": u["name"]}, "登录成功")
    return fail("用户名或密码错误")


def version(p, _):
    return ok(DATA["version"])


def order_list(p, user):
    st = int(p.get("status") or 1)
    orders = mine(user)
    rows = []
    for o in page(newest([o for o in orders if o["status"] == st]), p.get("page")):
        state, color = STATES[o["status"]]
        rows.append({"id": o["id"], "order_sn": o["order_sn"], "state": state, "step_color": color,
                     "prices": money(total(o)), "time": str(o["add_time"]),
                     "goods": [{"id": o["id"], "name": g["name"], "url": g["img"], "count": str(g["count"]),
                                "price": money(float(g["price"]))} for g in o["goods"]],
                     "buttom": [{"name": n, "url": u} for n, u in buttons(o)]})
    numbers = [str(sum(1 for o in orders if o["status"] == k)) for k in (1, 5)]
    return ok({"list": rows, "numbers": numbers})


def order_detail(p, user):
    o = find_order(user, p.get("id"))
    if o is None:
        return fail("订单不存在")
    d = {k: o[k] for k in ("order_sn", "send_name", "send_mobile", "run_photo", "message", "persons",
                           "consignee", "mobile", "fee_price", "city", "district", "address")}
    d.update({"add_time": fmt(o["add_time"]), "step_status": {1: "3", 5: "10", 7: "12"}[o["status"]],
              "z_prices": money(total(o)),
              "goods_list": [{"title": g["name"], "number": str(g["count"]), "price": money(float(g["price"])),
                              "attr_value": g["attr_value"], "img": g["img"]} for g in o["goods"]],
              "btn": [{"lang": n, "url": u} for n, u in buttons(o)]})
    return ok(d)


def order_action(action, oid):
    def handler(p, user):
        o = find_order(user, oid)
        if o is None:
            return fail("订单不存在")
        move = ACTIONS[action]
        if move is None:
            DATA["orders"].remove(o)
        elif o["status"] != move[0]:
            return fail("订单状态已改变")
        else:
            o["status"] = move[1]
        return ok(None, "操作成功")
    return handler


def statistics(p, user):
    t = int(p.get("type") or 0)
    orders = mine(user)
    sel = [o for o in orders if t == 0 or o["kind"] == KINDS.get(t)]
    month = time.strftime("%Y-%m")
    now = [o for o in orders if ym(o) == month]
    takeout = [o for o in now if o["kind"] == "外卖"]
    group = [o for o in now if o["kind"] == "团购"]
    return ok({"total_amount": amount(sel), "user_count": str(len({o["customer_id"] for o in sel})),
               "order_count": str(len(sel)), "month": month,
               "order_amount": amount([o for o in orders if o["kind"] == "外卖"]),
               "group_amount": amount([o for o in orders if o["kind"] == "团购"]),
               "month_number": str(len(takeout)), "month_amount": amount(takeout),
               "month_group_number": str(len(group)), "month_group_amount": amount(group),
               "list": records(sel, p.get("page"))})


def all_statistics(p, user):
    year = int(p.get("year") or time.strftime("%Y"))
    month = int(p.get("month") or time.strftime("%m"))
    sel = [o for o in mine(user) if ym(o) == "%04d-%02d" % (year, month)]
    return ok({"month": "%04d年%02d月" % (year, month), "month_amount": amount(sel),
               "month_count": str(len(sel)), "list": records(sel, p.get("page"))})


def material_row(m):
    return {k: m.get(k) for k in ("id", "title", "prices", "unit", "sale_num", "img")}


def material_list(p, user):
    cat = p.get("cat_id") or "0"
    sel = [m for m in DATA["materials"]
           if (not p.get("type") or m["type"] == p.get("type")) and (cat == "0" or m["cat_id"] == cat)]
    return ok({"list": [material_row(m) for m in page(sel, p.get("page"))]})


def material_detail(p, user):
    for m in DATA["materials"]:
        if str(m["id"]) == str(p.get("id")):
            return ok(material_row(m))
    return fail("素材不存在")


OPEN = {"app.php/login/login": login, "app.php/index/version": version}
MEMBER = {"app.php/member/goods_order_list": order_list, "app.php/member/goods_order_detail": order_detail,
          "app.php/member/statistics": statistics, "app.php/member/all_statistics": all_statistics,
          "app.php/material/material_list": material_list, "app.php/material/material_detail": material_detail}
ACTION_RE = re.compile(r"app\.php/member/(take_order|finish_order|del_order)/id/(\d+)")


def png(path):
    c = zlib.crc32(path.encode("utf-8"))
    rgb = bytes([64 + (c & 127), 64 + (c >> 8 & 127), 64 + (c >> 16 & 127)])
    w = h = 48
    raw = b"".join(b"\x00" + rgb * w for _ in range(h))

    def chunk(tag, body):
        return struct.pack(">I", len(body)) + tag + body + struct.pack(">I", zlib.crc32(tag + body) & 0xffffffff)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def do_GET(self):
        self.serve(b"")

    def do_POST(self):
        self.serve(self.rfile.read(int(self.headers.get("Content-Length") or 0)))

    def serve(self, body):
        parts = urlsplit(self.path)
        params = {k: v[0] for k, v in parse_qs(parts.query, keep_blank_values=True).items()}
        if body and "x-www-form-urlencoded" in (self.headers.get("Content-Type") or ""):
            params.update({k: v[0] for k, v in parse_qs(body.decode("utf-8"), keep_blank_values=True).items()})
        path = parts.path.strip("/").lower()
        if path.endswith(".html"):
            path = path[:-5]
        if path.endswith((".png", ".jpg", ".jpeg")):
            return self.send(200, png(path), "image/png")
        if path == "app.php" and params.get("s"):
            path = "app.php/" + params["s"].strip("/").lower()
        action = ACTION_RE.fullmatch(path)
        handler = OPEN.get(path) or MEMBER.get(path) or (action and order_action(*action.groups()))
        if not handler:
            return self.reply(fail("接口不存在"), 404)
        user = None
        if path not in OPEN:
            user = next((u for u in DATA["users"] if str(u["user_id"]) == params.get("user_id")
                         and u["key"] == params.get("key")), None)
            if user is None:
                return self.reply(fail("登录过期", -1))
        with LOCK:
            self.reply(handler(params, user))

    def reply(self, obj, code=200):
        self.send(code, json.dumps(obj, ensure_ascii=False).encode("utf-8"), "application/json; charset=utf-8")

    def send(self, code, data, ctype):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt_, *args):
        sys.stderr.write("shop_server: %s\n" % (fmt_ % args))


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    server.daemon_threads = True
    sys.stderr.write("shop_server: listening on 127.0.0.1:%s\n" % sys.argv[1])
    server.serve_forever()
