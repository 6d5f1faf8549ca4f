'use strict';
/*
 * Stand-in for the shop's backend, for running the app on one machine.
 *
 * One HTTPS server answers the four API host names and the storage host:
 *   https://api.shop-backend.example/rhzt/...   (paths starting /rhzt)
 *   https://api.mall.example/mall/...           (paths starting /mall)
 *   https://api.shop.example/app/...            (paths starting /app)
 *   https://api.vendor.example/app/...          (same /app backend)
 *   https://upload.qiniu.example/               (file upload and download)
 *
 * Endpoints live in one table, keyed by path (repeated slashes collapsed). Every path containing
 * /webapi/ needs a known tokenId (query string, form field or JSON body) and gets code "0002"
 * otherwise. The catalogue is read from data.json; what the app sends is kept in memory.
 *
 * Node.js 20, built-in modules only.
 */

const https = require('https');
const fs = require('fs');
const path = require('path');
const zlib = require('zlib');
const crypto = require('crypto');

const HERE = __dirname;
const RUN_DIR = process.env.BACKEND_RUN_DIR || path.join(HERE, 'run');
const DATA_FILE = process.env.BACKEND_DATA || path.join(HERE, 'data.json');
const LISTEN_HOST = process.env.BACKEND_HOST || '127.0.0.1';
const LISTEN_PORT = Number(process.env.BACKEND_PORT || 443);
const STORAGE_HOST = 'upload.qiniu.example';
const STORAGE_URL = 'https://' + STORAGE_HOST + '/';

// ===================================================================================== helpers

function log(line) {
    process.stdout.write(now() + ' ' + line + '\n');
}

function pad(n) {
    return (n < 10 ? '0' : '') + n;
}

/** Local time as "yyyy-MM-dd HH:mm:ss". */
function now(date) {
    const d = date || new Date();
    return d.getFullYear() + '-' + pad(d.getMonth() + 1) + '-' + pad(d.getDate()) + ' ' +
        pad(d.getHours()) + ':' + pad(d.getMinutes()) + ':' + pad(d.getSeconds());
}

/** Local date as "yyyy-MM-dd". */
function today() {
    return now().substring(0, 10);
}

function ok(data, message, extra) {
    return Object.assign({ code: '200', message: message || '成功', data: data === undefined ? null : data }, extra || {});
}

function fail(code, message) {
    return { code: code, message: message, data: null };
}

function str(v) {
    return v === undefined || v === null ? '' : String(v);
}

function num(v, dflt) {
    const n = Number(v);
    return v === undefined || v === null || v === '' || isNaN(n) ? dflt : n;
}

function isMobile(s) {
    return /^1\d{10}$/.test(str(s));
}

function md5(s) {
    return crypto.createHash('md5').update(str(s), 'utf8').digest('hex');
}

function newToken() {
    return crypto.randomBytes(16).toString('hex');
}

function randomDigits(n) {
    let s = '';
    for (let i = 0; i < n; i++) s += crypto.randomInt(10);
    return s;
}

/** Paging input as the app sends it in JSON: {current, size, condition}. */
function pageArgs(json) {
    const size = Math.max(1, num(json && json.size, 10));
    const current = Math.max(1, num(json && json.current, 1));
    return { current: current, size: size, condition: (json && json.condition) || {} };
}

/** A page object of the kind the miner screens read: {records, total, size, current, pages}. */
function pageOf(list, args) {
    const start = (args.current - 1) * args.size;
    return {
        records: list.slice(start, start + args.size),
        total: list.length,
        size: args.size,
        current: args.current,
        pages: Math.ceil(list.length / args.size)
    };
}

/** A list reply of the kind the league screens read: data is the slice, current and count beside it. */
function listReply(list, args) {
    const page = pageOf(list, args);
    return ok(page.records, '成功', { current: page.current, count: page.total, total: page.total, size: page.size });
}

/** Rounds to two decimals (money and diamond amounts). */
function round2(x) {
    return Math.round(x * 100) / 100;
}

/** Orders records by their sort field, lowest first. */
function bySort(a, b) {
    return num(a.sort, 0) - num(b.sort, 0);
}

/** Orders records newest first by createTime, then by the higher id. */
function newestFirst(a, b) {
    return str(b.createTime).localeCompare(str(a.createTime)) || num(b.id, 0) - num(a.id, 0);
}

/** An order's amount as the order lists show it: cash, 乐享金 or 乐钻 (or 乐钻 plus cash). */
function orderMoneyText(o) {
    if (o.orderType === '3') {
        if (o.goodsPayType === '62') return o.orderDiamonds + '乐钻';
        if (o.goodsPayType === '61') return o.orderDiamonds + '乐钻+¥' + o.orderNum;
        return '¥' + o.orderNum;
    }
    if (str(o.numType) === '1') return o.orderNum + '乐享金';
    if (str(o.numType) === '2') return o.orderNum + '乐钻';
    return '¥' + o.orderNum;
}

/** The WeChat pay parameters a wapPay endpoint hands the app for the order key (signed, never paid here). */
function wechatPayParams(key) {
    const reply = {
        appid: '',
        partnerid: 'standin',
        prepayid: 'wx' + md5(key + ':' + Date.now()).substring(0, 28),
        noncestr: md5(String(Math.random())).substring(0, 16),
        timestamp: String(Math.floor(Date.now() / 1000)),
        package: 'Sign=WXPay'
    };
    reply.sign = md5(Object.keys(reply).sort().map(function (k) { return k + '=' + reply[k]; }).join('&')).toUpperCase();
    return Object.assign({ code: '200', message: '成功' }, reply);
}

/** Compares two field values: as numbers when both are numeric, otherwise as text. */
function compareValues(a, b) {
    const x = num(a, NaN);
    const y = num(b, NaN);
    if (!isNaN(x) && !isNaN(y)) return x - y;
    return str(a).localeCompare(str(b));
}

/** A column name as the app sends it ("show_index") turned into the record's field ("showIndex"). */
function camelCase(column) {
    return str(column).replace(/_([a-z])/g, function (m, c) { return c.toUpperCase(); });
}

/** Distance in metres between two lat/lng points. */
function distanceMetres(lat1, lng1, lat2, lng2) {
    const rad = Math.PI / 180;
    const dLat = (lat2 - lat1) * rad;
    const dLng = (lng2 - lng1) * rad;
    const a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
        Math.cos(lat1 * rad) * Math.cos(lat2 * rad) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
    return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
}

/** Compares dotted versions: 1 when a is newer than b, -1 when older, 0 when equal. */
function compareVersions(a, b) {
    const pa = str(a).split('.').map(function (x) { return parseInt(x, 10) || 0; });
    const pb = str(b).split('.').map(function (x) { return parseInt(x, 10) || 0; });
    for (let i = 0; i < Math.max(pa.length, pb.length); i++) {
        const x = pa[i] || 0;
        const y = pb[i] || 0;
        if (x !== y) return x > y ? 1 : -1;
    }
    return 0;
}

// ===================================================================================== images

const CRC_TABLE = (function () {
    const table = new Int32Array(256);
    for (let n = 0; n < 256; n++) {
        let c = n;
        for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
        table[n] = c;
    }
    return table;
})();

function crc32(buf) {
    let c = -1;
    for (let i = 0; i < buf.length; i++) c = CRC_TABLE[(c ^ buf[i]) & 0xff] ^ (c >>> 8);
    return (c ^ -1) >>> 0;
}

function pngChunk(type, data) {
    const len = Buffer.alloc(4);
    len.writeUInt32BE(data.length);
    const body = Buffer.concat([Buffer.from(type, 'ascii'), data]);
    const crc = Buffer.alloc(4);
    crc.writeUInt32BE(crc32(body));
    return Buffer.concat([len, body, crc]);
}

/** Encodes an RGB picture (an object with width, height and a Buffer of width*height*3 bytes) as PNG. */
function encodePng(pic) {
    const rowLen = pic.width * 3;
    const raw = Buffer.alloc((rowLen + 1) * pic.height);
    for (let y = 0; y < pic.height; y++) {
        raw[y * (rowLen + 1)] = 0;
        pic.pixels.copy(raw, y * (rowLen + 1) + 1, y * rowLen, (y + 1) * rowLen);
    }
    const header = Buffer.alloc(13);
    header.writeUInt32BE(pic.width, 0);
    header.writeUInt32BE(pic.height, 4);
    header[8] = 8; // bit depth
    header[9] = 2; // colour type RGB
    header[10] = 0;
    header[11] = 0;
    header[12] = 0;
    return Buffer.concat([
        Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]),
        pngChunk('IHDR', header),
        pngChunk('IDAT', zlib.deflateSync(raw)),
        pngChunk('IEND', Buffer.alloc(0))
    ]);
}

function newPicture(width, height, rgb) {
    const pixels = Buffer.alloc(width * height * 3);
    for (let i = 0; i < width * height; i++) {
        pixels[i * 3] = rgb[0];
        pixels[i * 3 + 1] = rgb[1];
        pixels[i * 3 + 2] = rgb[2];
    }
    return { width: width, height: height, pixels: pixels };
}

function setPixel(pic, x, y, rgb) {
    if (x < 0 || y < 0 || x >= pic.width || y >= pic.height) return;
    const i = (y * pic.width + x) * 3;
    pic.pixels[i] = rgb[0];
    pic.pixels[i + 1] = rgb[1];
    pic.pixels[i + 2] = rgb[2];
}

/** 5x7 digits, one string per row, '#' for a lit cell. */
const DIGIT_FONT = {
    '0': [' ### ', '#   #', '#  ##', '# # #', '##  #', '#   #', ' ### '],
    '1': ['  #  ', ' ##  ', '  #  ', '  #  ', '  #  ', '  #  ', ' ### '],
    '2': [' ### ', '#   #', '    #', '   # ', '  #  ', ' #   ', '#####'],
    '3': ['#####', '   # ', '  #  ', '   # ', '    #', '#   #', ' ### '],
    '4': ['   # ', '  ## ', ' # # ', '#  # ', '#####', '   # ', '   # '],
    '5': ['#####', '#    ', '#### ', '    #', '    #', '#   #', ' ### '],
    '6': ['  ## ', ' #   ', '#    ', '#### ', '#   #', '#   #', ' ### '],
    '7': ['#####', '    #', '   # ', '  #  ', ' #   ', ' #   ', ' #   '],
    '8': [' ### ', '#   #', '#   #', ' ### ', '#   #', '#   #', ' ### '],
    '9': [' ### ', '#   #', '#   #', ' ####', '    #', '   # ', ' ##  ']
};

/** Draws the digits of text into a small PNG a person can read: dark digits, light noise. */
function captchaPng(text) {
    const scale = 4;
    const cell = 6 * scale;
    const margin = 8;
    const pic = newPicture(margin * 2 + cell * text.length, margin * 2 + 7 * scale, [244, 242, 236]);
    const inks = [[40, 60, 140], [150, 40, 40], [30, 110, 60], [90, 40, 120]];
    for (let n = 0; n < 60; n++) {
        setPixel(pic, crypto.randomInt(pic.width), crypto.randomInt(pic.height), [190, 190, 205]);
    }
    for (let c = 0; c < text.length; c++) {
        const rows = DIGIT_FONT[text[c]];
        const ink = inks[c % inks.length];
        const dy = crypto.randomInt(5) - 2;
        for (let r = 0; r < 7; r++) {
            for (let k = 0; k < 5; k++) {
                if (rows[r][k] !== '#') continue;
                for (let sy = 0; sy < scale; sy++) {
                    for (let sx = 0; sx < scale; sx++) {
                        setPixel(pic, margin + c * cell + k * scale + sx, margin + dy + r * scale + sy, ink);
                    }
                }
            }
        }
    }
    const y0 = crypto.randomInt(pic.height);
    const y1 = crypto.randomInt(pic.height);
    for (let x = 0; x < pic.width; x++) {
        setPixel(pic, x, Math.round(y0 + (y1 - y0) * x / pic.width), [170, 170, 190]);
    }
    return encodePng(pic);
}

/** A plain one-colour square for seeded picture keys, its colour taken from the key. */
function placeholderPng(key) {
    const h = crypto.createHash('md5').update(key).digest();
    return encodePng(newPicture(96, 96, [100 + h[0] % 130, 100 + h[1] % 130, 100 + h[2] % 130]));
}

// ===================================================================================== state

const seed = JSON.parse(fs.readFileSync(DATA_FILE, 'utf8'));

const db = {
    version: seed.version || { sourceMode: 'Android', version: '1.0.0', versionCode: 1 },
    users: seed.users || [],
    mallShops: seed.mallShops || [],
    busTypes: seed.busTypes || [],
    merchants: seed.merchants || [],
    banners: seed.banners || [],
    goodsTypes: seed.goodsTypes || [],
    goods: seed.goods || [],
    recommends: seed.recommends || [],
    enjoyGoods: seed.enjoyGoods || [],
    goodsBanners: seed.goodsBanners || [],
    activities: seed.activities || [],
    messages: seed.messages || [],
    coupons: seed.coupons || [],
    diamond: seed.diamond || { price: 10 },
    minerGoods: seed.minerGoods || [],
    miners: seed.miners || [],
    diamondSells: seed.diamondSells || [],
    diamondLogs: seed.diamondLogs || [],
    tokens: new Map(),        // tokenId -> userId
    captchas: new Map(),      // captchaId -> { text, time }
    smsCodes: new Map(),      // mobile|smsType -> { code, time }
    captchaPassed: new Set(), // mobiles that have answered an image captcha once
    claimed: new Map(),       // userId|date -> diamonds collected that day
    uploadTokens: new Set(),
    files: new Map(),         // storage key -> { type, data }
    nextId: 10100
};
// 其余目录（各业务模块自己的种子数据）原样放入 db
Object.keys(seed).forEach(function (k) {
    if (!(k in db)) db[k] = seed[k];
});

function newId() {
    db.nextId += 1;
    return String(db.nextId);
}

function findUserById(id) {
    return db.users.find(function (u) { return u.id === str(id); });
}

function findUserByMobile(mobile) {
    return db.users.find(function (u) { return u.mobile === str(mobile); });
}

function userByToken(tokenId) {
    const userId = db.tokens.get(str(tokenId));
    return userId ? findUserById(userId) : null;
}

function issueToken(user) {
    const token = newToken();
    db.tokens.set(token, user.id);
    return token;
}

function dropTokens(user) {
    db.tokens.forEach(function (userId, token) {
        if (userId === user.id) db.tokens.delete(token);
    });
}

/** The user as UserBean reads it: no passwords, pay_pwd 1 when a pay password is set. */
function userView(u) {
    const view = {};
    Object.keys(u).forEach(function (k) {
        if (k !== 'pwd' && k !== 'payPwd') view[k] = u[k];
    });
    view.id_ = u.id;
    view.pay_pwd = u.payPwd ? 1 : 0;
    view.diamondNumber = minersOf(u, 1).reduce(function (s, m) { return s + num(m.dailyNum, 0); }, 0);
    return view;
}

/** Users who named u (by mobile or id) as their referrer. */
function fansOf(u) {
    return db.users.filter(function (f) {
        const ref = str(f.reg_first_code) || str(f.share_first_code);
        return ref !== '' && (ref === u.mobile || ref === u.id);
    });
}

/** A miner record with its state computed from the dates: 1 in use, 3 expired. */
function minerView(m) {
    const view = Object.assign({}, m);
    view.diamonyState = str(m.endTime) !== '' && str(m.endTime) < now() ? 3 : 1;
    return view;
}

/** The user's miners, optionally only those in the given state. */
function minersOf(u, state) {
    return db.miners
        .filter(function (m) { return m.userId === u.id; })
        .map(minerView)
        .filter(function (m) { return state === undefined || state === '' || str(m.diamonyState) === str(state); });
}

function diamondsToday(u) {
    const output = minersOf(u, 1).reduce(function (s, m) { return s + num(m.dailyNum, 0) * num(m.number, 1); }, 0);
    const collected = db.claimed.get(u.id + '|' + today()) || 0;
    return { output: output, collected: collected, remaining: Math.max(0, output - collected) };
}

function accountDiamondOf(u) {
    return {
        id: u.id,
        userId: u.id,
        userType: str(u.member_type),
        accountDiamond: num(u.account_diamond, 0),
        accountMoney: num(u.account_money, 0),
        accountPoint: num(u.account_point, 0),
        accountProxy: 0,
        frozenDiamond: 0,
        frozenMoney: 0,
        frozenPoint: 0,
        frozenProxy: 0,
        usedDiamond: 0,
        usedMoney: 0,
        usedPoint: 0,
        usedProxy: 0,
        createTime: u.reg_time,
        updateTime: now()
    };
}

/** On-sale diamond counts per sell tier (what is not yet sold: surplus, else number), for all users or one. */
function sellSums(userId) {
    const sums = { ten: 0, three: 0, four: 0, five: 0 };
    db.diamondSells.forEach(function (s) {
        if (num(s.sellState, 0) !== 0) return;
        if (userId && s.userId !== userId) return;
        if (sums[s.sellType] !== undefined) sums[s.sellType] += num(s.surplus, num(s.number, 0));
    });
    return sums;
}

// ===================================================================================== routes

/*
 * routes: path -> handler(req). A handler returns an object (sent as JSON) or a string (sent as
 * it is). req has: method, host, path, query, params (query and form fields merged), json (the
 * parsed JSON body, or {}), files (multipart files by field name), and for /webapi/ paths user
 * and tokenId.
 */
const routes = new Map();

function route(paths, handler) {
    [].concat(paths).forEach(function (p) { routes.set(p, handler); });
}

// ---------------------------------------------------------------- account: captcha, SMS, login

const CAPTCHA_TTL_MS = 5 * 60 * 1000;
const SMS_TTL_MS = 10 * 60 * 1000;

route('/rhzt/pubapi/captcha/0', function () {
    const text = randomDigits(4);
    const captchaId = newToken();
    db.captchas.set(captchaId, { text: text, time: Date.now() });
    log('CAPTCHA ' + captchaId + ' ' + text);
    return ok({ captcha: captchaPng(text).toString('base64'), captchaId: captchaId });
});

function takeCaptcha(captchaId, answer) {
    const c = db.captchas.get(str(captchaId));
    db.captchas.delete(str(captchaId));
    return !!c && Date.now() - c.time < CAPTCHA_TTL_MS && c.text === str(answer).trim();
}

function takeSmsCode(mobile, smsType, code) {
    const key = mobile + '|' + smsType;
    const sent = db.smsCodes.get(key);
    if (!sent || Date.now() - sent.time > SMS_TTL_MS || sent.code !== str(code).trim()) return false;
    db.smsCodes.delete(key);
    return true;
}

function sendSms(mobile, smsType) {
    const code = randomDigits(6);
    db.smsCodes.set(mobile + '|' + smsType, { code: code, time: Date.now() });
    log('SMS ' + mobile + ' ' + smsType + ' ' + code);
}

/*
 * smsType "01" registers (the mobile must be new), "02" resets a password (the mobile must be
 * known). A mobile answers an image captcha once before its first code: without an answer it gets
 * "1001"; a right answer sends the code with "1008"; a wrong one gets "1003". Later requests for
 * that mobile send the code at once with "200". "1004" means the mobile does not fit the smsType.
 */
route('/rhzt/pubapi/webUser/sendCode', function (req) {
    const mobile = str(req.params.mobile).trim();
    const smsType = str(req.params.smsType).trim();
    if (!isMobile(mobile)) return fail('1005', '请填写正确手机号码');
    if (smsType === '01' && findUserByMobile(mobile)) return fail('1004', '该手机号已注册，请直接登录');
    if (smsType === '02' && !findUserByMobile(mobile)) return fail('1004', '该手机号尚未注册');
    const answer = str(req.params.code).trim();
    const captchaId = str(req.params.captchaId).trim();
    if (answer !== '' || captchaId !== '') {
        if (!takeCaptcha(captchaId, answer)) return fail('1003', '图形验证码错误，请重新获取');
        db.captchaPassed.add(mobile);
        sendSms(mobile, smsType);
        return { code: '1008', message: '验证码已发送', data: null };
    }
    if (!db.captchaPassed.has(mobile)) return fail('1001', '请输入图形验证码');
    sendSms(mobile, smsType);
    return ok(null, '验证码已发送');
});

function checkNewPassword(pwd, cpwd) {
    if (str(pwd).length < 6) return '密码至少6位';
    if (cpwd !== undefined && str(pwd) !== str(cpwd)) return '两次输入的密码不一致';
    return null;
}

route('/rhzt/pubapi/webUser/regUser', function (req) {
    const p = req.params;
    const mobile = str(p.mobile).trim();
    if (!isMobile(mobile)) return fail('1005', '请填写正确手机号码');
    if (findUserByMobile(mobile)) return fail('1004', '该手机号已注册，请直接登录');
    const bad = checkNewPassword(p.pwd, p.cpwd);
    if (bad) return fail('1005', bad);
    const firstCode = str(p.firstCode).trim();
    if (firstCode !== '' && !findUserByMobile(firstCode) && !findUserById(firstCode)) {
        return fail('1005', '推荐人不存在，请检查推荐号');
    }
    if (!takeSmsCode(mobile, '01', p.mobileCode)) return fail('1006', '短信验证码错误或已过期');
    const user = {
        id: newId(),
        mobile: mobile,
        pwd: str(p.pwd),
        payPwd: '',
        real_name: '',
        id_card: '',
        member_type: 1,
        member_expiration_date: '',
        wx_head_image: '',
        account_money: 0,
        account_diamond: 0,
        discount_diamond: 0,
        account_point: 0,
        diamondNumber: 0,
        isOpen: 0,
        is_partner: '0',
        goStates: '',
        privilege: '',
        reg_first_code: firstCode,
        share_first_code: '',
        reg_source: str(p.regSource),
        reg_time: now(),
        reg_updateTime: now(),
        share_updateTime: '',
        sign_num: '0',
        sign_date: ''
    };
    db.users.push(user);
    log('USER registered ' + user.id + ' ' + mobile);
    return ok(userView(user), '注册成功', { tokenId: issueToken(user) });
});

route('/rhzt/pubapi/webUser/loginUser', function (req) {
    const user = findUserByMobile(str(req.params.mobile).trim());
    if (!user) return fail('1004', '该手机号尚未注册');
    if (user.pwd !== str(req.params.pwd)) return fail('1007', '账号或密码错误');
    return ok(userView(user), '登录成功', { tokenId: issueToken(user) });
});

route('/rhzt/pubapi/webUser/backPwd', function (req) {
    const p = req.params;
    const mobile = str(p.mobile).trim();
    const user = findUserByMobile(mobile);
    if (!user) return fail('1004', '该手机号尚未注册');
    const bad = checkNewPassword(p.pwd, p.cpwd);
    if (bad) return fail('1005', bad);
    if (!takeSmsCode(mobile, '02', p.mobileCode)) return fail('1006', '短信验证码错误或已过期');
    user.pwd = str(p.pwd);
    dropTokens(user);
    return ok(null, '密码重置成功，请重新登录');
});

/** pwd is the MD5 of the pay password (either case); "1002" when it does not match. */
route('/rhzt/webapi/webUser/checkPayPwd', function (req) {
    if (!req.user.payPwd) return fail('1009', '请先设置支付密码');
    if (md5(req.user.payPwd) !== str(req.params.pwd).toLowerCase()) return fail('1002', '支付密码错误');
    return ok(null, '验证成功');
});

// ---------------------------------------------------------------- user centre (mall host)

/* The is* flags only tell which figures a screen wants; every reply carries all of them. */
route('/mall/webapi/userCenter/userMess', function (req) {
    return ok(userView(req.user));
});

route('/mall/webapi/userCenter/updateLoginPwd', function (req) {
    if (req.user.pwd !== str(req.params.oldPwd)) return fail('1007', '原密码错误');
    const bad = checkNewPassword(req.params.pwd);
    if (bad) return fail('1005', bad);
    req.user.pwd = str(req.params.pwd);
    dropTokens(req.user);
    return ok(null, '密码修改成功');
});

route('/mall/webapi/userCenter/addPayPwd', function (req) {
    if (req.user.payPwd) return fail('1005', '已设置支付密码，请使用修改支付密码');
    if (!/^\d{6}$/.test(str(req.params.pwd))) return fail('1005', '支付密码为6位数字');
    req.user.payPwd = str(req.params.pwd);
    return ok(null, '支付密码设置成功');
});

route('/mall/webapi/userCenter/updatePayPwd', function (req) {
    if (!req.user.payPwd) return fail('1009', '请先设置支付密码');
    if (req.user.payPwd !== str(req.params.oldPwd)) return fail('1002', '原支付密码错误');
    if (!/^\d{6}$/.test(str(req.params.pwd))) return fail('1005', '支付密码为6位数字');
    req.user.payPwd = str(req.params.pwd);
    return ok(null, '支付密码修改成功');
});

route('/mall/webapi/userCenter/openSellDiamond', function (req) {
    const isOpen = num(req.params.isOpen, -1);
    if (isOpen !== 0 && isOpen !== 1) return fail('1005', '参数错误');
    req.user.isOpen = isOpen;
    return ok(null, isOpen === 1 ? '已开启' : '已关闭');
});

/* RegId names the referrer (感恩人) by mobile or user id; it can be set once. */
route('/mall/webapi/userCenter/userMessReg', function (req) {
    const regId = str(req.params.RegId).trim();
    if (regId === '') return fail('1005', '请填写感恩人编号');
    if (str(req.user.reg_first_code) !== '') return fail('1005', '已绑定感恩人，不能修改');
    const referrer = findUserByMobile(regId) || findUserById(regId);
    if (!referrer) return fail('1005', '感恩人不存在');
    if (referrer.id === req.user.id) return fail('1005', '不能填写自己');
    req.user.reg_first_code = referrer.mobile;
    req.user.reg_updateTime = now();
    return ok(referrer.mobile, '修改成功');
});

/* First-level fans of the user, one page; pwd carries each fan's own fan count (FansAdapter). */
route('/mall/webapi/userCenter/myUser', function (req) {
    const args = pageArgs(req.json);
    const fans = fansOf(req.user).map(function (f) {
        return {
            userId: f.id,
            mobile: f.mobile,
            wxHeadImage: str(f.wx_head_image),
            memberType: f.member_type,
            realName: str(f.real_name),
            regTime: f.reg_time,
            pwd: String(fansOf(f).length)
        };
    });
    return listReply(fans, args);
});

route('/mall/webapi/userCenter/myReferrerStatistics', function (req) {
    const who = findUserById(req.params.checkUserId) || req.user;
    const first = fansOf(who);
    const second = [];
    first.forEach(function (f) { fansOf(f).forEach(function (g) { second.push(g); }); });
    const all = first.concat(second);
    const diamondSum = all.reduce(function (s, f) { return s + num(f.account_diamond, 0); }, 0);
    return ok({
        fansNum: String(first.length),
        makerNum: String(first.filter(function (f) { return num(f.member_type, 0) === 3; }).length),
        mineNum: String(first.filter(function (f) { return minersOf(f, 1).length > 0; }).length),
        stair: String(first.length),
        secondLevel: String(second.length),
        total: String(all.length),
        diamondSum: String(diamondSum),
        diamondValidNum: String(all.filter(function (f) { return minersOf(f, 1).length > 0; }).length)
    });
});

/*
 * Under pubapi, but it reads the tokenId (and userId) it is sent: data is true when that user holds
 * a coupon usable now (status "1" and endTime not passed), false otherwise, also for an unknown token
 * or a userId that is not the token's user.
 */
route('/mall/pubapi/webUser/checkCoupon', function (req) {
    const user = userByToken(req.params.tokenId);
    if (!user) return ok(false);
    if (str(req.params.userId) !== '' && str(req.params.userId) !== user.id) return ok(false);
    return ok(db.coupons.some(function (c) {
        return c.userId === user.id && str(c.status) === '1' && (str(c.endTime) === '' || str(c.endTime) >= now());
    }));
});

// ---------------------------------------------------------------- app version (vendor host)

/* version is the caller's own version; isUpdate is "1" when data.json holds a newer one. */
route('/app/pubapi/VersionRedis/select', function (req) {
    const latest = Object.assign({}, db.version);
    const mode = str(req.params.sourceMode) || 'Android';
    if (str(latest.sourceMode) !== '' && str(latest.sourceMode) !== mode) return ok(null, '暂无版本信息');
    const mine = str(req.params.version);
    latest.isUpdate = /^\d+(\.\d+)*$/.test(mine) && compareVersions(latest.version, mine) > 0 ? '1' : '0';
    return ok(latest);
});

/*
 * img is the head picture's address (after the upload to storage); userMess then returns it in
 * wx_head_image.
 */
route('/app/webapi/webUser/updateImg', function (req) {
    const img = str(req.params.img).trim();
    if (!/^https?:\/\/\S+$/.test(img)) return fail('1005', '头像地址错误');
    if (str(req.params.userId) !== '' && str(req.params.userId) !== req.user.id) return fail('1005', '用户不匹配');
    req.user.wx_head_image = img;
    return ok(img, '头像已更新');
});

// ---------------------------------------------------------------- league merchants (backend host)

/*
 * Body: {current, size, orderByField, condition: {busLat, busLong, sortTwo, busTypeCode, busName}}.
 * sortTwo and busTypeCode filter by category (first or second level), busName by part of the name.
 * distance is in metres from the point sent (0 when none was sent).
 */
function merchantsFor(condition) {
    const lat = num(condition.busLat, NaN);
    const lng = num(condition.busLong, NaN);
    const types = [str(condition.sortTwo), str(condition.busTypeCode)].filter(function (t) { return t !== ''; });
    const name = str(condition.busName).trim();
    return db.merchants
        .filter(function (m) {
            return types.every(function (t) { return m.busTypeCode === t || m.busTypeParent === t; });
        })
        .filter(function (m) { return name === '' || str(m.busName).indexOf(name) >= 0; })
        .map(function (m) {
            const view = Object.assign({}, m);
            view.distance = isNaN(lat) || isNaN(lng) ? 0 : distanceMetres(lat, lng, num(m.busLat, 0), num(m.busLong, 0));
            return view;
        });
}

/* Recent (最新推荐): nearest first, newer first at equal distance. */
route('/rhzt/pubapi/rhbusiness/shop/list', function (req) {
    const list = merchantsFor(pageArgs(req.json).condition).sort(function (a, b) {
        return a.distance - b.distance || str(b.createTime).localeCompare(str(a.createTime));
    });
    return listReply(list, pageArgs(req.json));
});

/* Praise first (赞赏优先): best rated first, nearest first at equal rating. */
route('/rhzt/pubapi/rhbusiness/shop/listOrder', function (req) {
    const list = merchantsFor(pageArgs(req.json).condition).sort(function (a, b) {
        return num(b.commentResult, 0) - num(a.commentResult, 0) || a.distance - b.distance;
    });
    return listReply(list, pageArgs(req.json));
});

// ---------------------------------------------------------------- tabs: banners, categories, selected goods, activities

/*
 * bannerType "1" home, "2" league, "3" shop; lowest sort first. linkUrl is 01^shopId,
 * 02^activityId, 03^goodsId, 04^minerGoodsId or 99^url. Banners linking to web pages (99^) are
 * seeded apart, under webBanners.
 */
route('/rhzt/pubapi/rhbanner/query', function (req) {
    const type = str(req.params.bannerType).trim();
    if (type === '') return fail('1005', '请指定轮播位置');
    return ok(db.banners.concat(db.webBanners || [])
        .filter(function (b) { return str(b.bannerType) === type; })
        .sort(bySort)
        .map(function (b) {
            return { id: b.id, title: b.title, picUrl: b.picUrl, linkUrl: b.linkUrl, bannerType: b.bannerType, sort: b.sort };
        }));
});

function goodsBannersOf(goodsId) {
    return db.goodsBanners.filter(function (b) { return str(b.goodsId) === str(goodsId); }).sort(bySort);
}

/* Enjoy (乐享) goods pictures: data [{bannerUrl}], lowest sort first; "1005" for an unknown goods id. */
route('/rhzt/pubapi/rhgoodsbanner/selectById', function (req) {
    const id = str(req.params.id).trim();
    if (!db.enjoyGoods.some(function (g) { return g.id === id; })) return fail('1005', '商品不存在');
    return ok(goodsBannersOf(id).map(function (b) {
        return { id: b.id, goodsId: b.goodsId, bannerUrl: b.pic, sort: b.sort };
    }));
});

/*
 * Mall goods pictures, in the envelope's banner list (data is null): [{bannerPic}], lowest sort
 * first; a goods without seeded pictures gets its main picture. "1005" for an unknown goods id.
 */
route('/mall/pubapi/rhHappygoGoodsbanner/query', function (req) {
    const id = str(req.params.goodsId).trim();
    const goods = db.goods.find(function (g) { return g.id === id; });
    if (!goods) return fail('1005', '商品不存在');
    let banner = goodsBannersOf(id).map(function (b) {
        return { id: b.id, goodsId: b.goodsId, bannerPic: b.pic, sort: b.sort };
    });
    if (banner.length === 0 && str(goods.goodsMainPic) !== '') {
        banner = [{ id: goods.id, goodsId: goods.id, bannerPic: goods.goodsMainPic, sort: 1 }];
    }
    return ok(null, '成功', { banner: banner });
});

/** Every league category, flattened, each with parentNum ("0" for the first level). */
function busTypesFlat() {
    const out = [];
    db.busTypes.forEach(function (t) {
        out.push(Object.assign({}, t, { parentNum: str(t.parentNum) || '0' }));
        (t.node || []).forEach(function (n) { out.push(Object.assign({}, n, { parentNum: t.typeNum })); });
    });
    return out;
}

function busTypesUnder(parentNum) {
    return busTypesFlat().filter(function (t) { return t.parentNum === parentNum; });
}

function busTypeView(t) {
    return { id: t.id, typeNum: t.typeNum, typeName: t.typeName, typePic: t.typePic };
}

/* Categories under parentId ("0": the first level), each as {parent, node: its sub-categories}. */
route('/rhzt/pubapi/rhbustype/selectAll', function (req) {
    const parentId = str(req.params.parentId).trim() || '0';
    return ok(busTypesUnder(parentId).map(function (t) {
        return { parent: busTypeView(t), node: busTypesUnder(t.typeNum).map(busTypeView) };
    }));
});

/* The categories one level under parentId ("0" or a first-level typeNum), as a bare JSON array. */
route('/rhzt/pubapi/rhbustype/selectLevle', function (req) {
    const parentId = str(req.params.parentId).trim() || '0';
    return JSON.stringify(busTypesUnder(parentId).map(function (t) {
        return { typeName: t.typeName, typeNum: t.typeNum };
    }));
});

/*
 * A mall goods record as GoodsBean reads it. goodsAmoPayment lists the payments the goods takes
 * ("61" diamonds plus money, "62" diamonds only, "63" money only; several joined by commas) and is
 * "63" when the record names none. The amounts follow goodsPrice and the diamond price:
 * amountRmb = goodsPrice, leDrillAmount = goodsPrice / diamond price, leDrillAmountDiamond = the
 * record's mixDiamond (default half of leDrillAmount, rounded down) and leDrillAmountRmb = the rest
 * in money.
 */
function goodsView(g) {
    const view = Object.assign({}, g);
    const price = num(g.goodsPrice, 0);
    const diamondPrice = num(db.diamond.price, 0);
    const inDiamonds = diamondPrice > 0 ? round2(price / diamondPrice) : 0;
    const mix = Math.min(num(g.mixDiamond, Math.floor(inDiamonds / 2)), Math.floor(inDiamonds));
    delete view.mixDiamond;
    view.goodsAmoPayment = str(g.goodsAmoPayment) || '63';
    view.amountRmb = round2(price);
    view.leDrillAmount = inDiamonds;
    view.leDrillAmountDiamond = mix;
    view.leDrillAmountRmb = round2(Math.max(0, price - mix * diamondPrice));
    return view;
}

/** The goods on show in recommendation slot type (recommends in data.json), in slot order. */
function recommendedGoods(type) {
    return db.recommends
        .filter(function (r) { return str(r.type) === type; })
        .sort(bySort)
        .map(function (r) { return db.goods.find(function (g) { return g.id === str(r.goodsId); }); })
        .filter(function (g) { return g && str(g.isShow) === '1'; })
        .map(goodsView);
}

/* type names the slot ("31": selected goods on the home and shop tabs). */
route('/rhzt/pubapi/rhbusinesscomment/query', function (req) {
    const type = str(req.params.type).trim();
    if (type === '') return fail('1005', '请指定推荐位');
    return ok(recommendedGoods(type));
});

/*
 * The slot's goods grouped by mall category (goodsType1, named in goodsTypes), categories in their
 * sort order, empty ones left out; goods of an unknown category go last under typeId "0" 其他.
 */
route('/rhzt/pubapi/rhbusinesscomment/queryType', function (req) {
    const type = str(req.params.type).trim();
    if (type === '') return fail('1005', '请指定推荐位');
    const goods = recommendedGoods(type);
    const groups = db.goodsTypes.slice().sort(bySort).map(function (t) {
        return {
            typeId: t.id,
            typeName: t.typeName,
            typeGoods: goods.filter(function (g) { return str(g.goodsType1) === str(t.id); })
        };
    });
    const others = goods.filter(function (g) {
        return !db.goodsTypes.some(function (t) { return str(t.id) === str(g.goodsType1); });
    });
    if (others.length > 0) groups.push({ typeId: '0', typeName: '其他', typeGoods: others });
    return ok(groups.filter(function (grp) { return grp.typeGoods.length > 0; }));
});

/*
 * Body {current, size, orderByField, condition: {state, isShow, sortord, ...}}. Every condition
 * field but sortord filters on the activity's field of that name; orderByField is a column name
 * ("show_index" sorts on showIndex), sortord ASC or DESC. current 0 is the first page. data is a
 * page object {records, total, size, current, pages}.
 */
route('/rhzt/pubapi/rhactivity/queryListPage', function (req) {
    const args = pageArgs(req.json);
    const condition = args.condition;
    const field = camelCase(req.json.orderByField) || 'showIndex';
    const direction = str(condition.sortord).toUpperCase() === 'DESC' ? -1 : 1;
    const list = db.activities
        .filter(function (a) {
            return Object.keys(condition).every(function (k) {
                return k === 'sortord' || str(condition[k]) === '' || str(a[k]) === str(condition[k]);
            });
        })
        .sort(function (a, b) { return direction * compareValues(a[field], b[field]); })
        .map(function (a) { return Object.assign({}, a); });
    return ok(pageOf(list, args));
});

/*
 * One activity as ActBean reads it: type "1" is ordered through the enjoy-order screen, any other
 * through the activity-order screen; tradeType "0" 乐购币, "1" 乐享金, "2" 乐钻; "1005" when unknown.
 */
route('/rhzt/pubapi/rhactivity/select', function (req) {
    const activity = db.activities.find(function (a) { return a.id === str(req.params.id).trim(); });
    if (!activity) return fail('1005', '活动不存在');
    return ok(Object.assign({}, activity));
});

// ---------------------------------------------------------------- diamonds (shop host)

/* Body {current, size, condition: {diamonyState, userId}}: the logged-in user's miners. */
route('/app/webapi/selectDiamondMy', function (req) {
    const args = pageArgs(req.json);
    return ok(pageOf(minersOf(req.user, args.condition.diamonyState), args));
});

/*
 * Today's diamonds: diamond.surplusSum is what the user collected today, diamond.surplusSumNumber
 * what is left to collect (daily output of the miners in use minus collected); accountDiamond is
 * the account.
 */
route('/app/webapi/selectDiamondSumDate', function (req) {
    const day = diamondsToday(req.user);
    return ok(null, '成功', {
        diamond: { surplusSum: day.collected, surplusSumNumber: day.remaining },
        accountDiamond: accountDiamondOf(req.user)
    });
});

/*
 * Collects diamondNumber diamonds from today's output through miner diamondId. The reply carries,
 * beside data, surplusSum = left to collect and surplusSumNumber = collected today (the claim
 * screen reads them that way round). "1614" when nothing or too little is left.
 */
route('/app/webapi/addDiamondNumDate', function (req) {
    const miner = minersOf(req.user, 1).find(function (m) { return str(m.diamonyId) === str(req.params.diamondId); });
    if (!miner) return fail('1005', '矿机不存在或已过期');
    const count = num(req.params.diamondNumber, 0);
    if (count <= 0) return fail('1005', '领取数量错误');
    const day = diamondsToday(req.user);
    if (day.remaining <= 0) return fail('1614', '今日乐钻已领完，明天再来');
    if (count > day.remaining) return fail('1614', '今日只剩 ' + day.remaining + ' 颗乐钻可领取');
    db.claimed.set(req.user.id + '|' + today(), day.collected + count);
    req.user.account_diamond = num(req.user.account_diamond, 0) + count;
    db.diamondLogs.push({
        id: newId(), userId: req.user.id, diamondId: miner.diamonyId, changeNum: count,
        changeType: 11, remark: '矿机产出', createdTime: now(), createTime: now()
    });
    const after = diamondsToday(req.user);
    return ok(null, '领取成功', { surplusSum: after.remaining, surplusSumNumber: after.collected });
});

/* Diamonds on sale in the market, per sell tier. */
route('/app/pubapi/selectDiamondSellSum', function () {
    const all = sellSums();
    return ok({
        sellDiamondTen: all.ten,
        sellDiamondThree: all.three,
        sellDiamondFour: all.four,
        sellDiamondFive: all.five,
        price: num(db.diamond.price, 0)
    });
});

/* The user's diamonds on sale, per tier, beside the market's. */
route('/app/webapi/selectDiamondSellSumUser', function (req) {
    const all = sellSums();
    const mine = sellSums(req.user.id);
    return ok({
        sellDiamondTen: all.ten,
        sellDiamondThree: all.three,
        sellDiamondFour: all.four,
        sellDiamondFive: all.five,
        sellDiamondUser: { sellTen: mine.ten, sellThree: mine.three, sellFour: mine.four, sellFive: mine.five }
    });
});

// ---------------------------------------------------------------- storage token (vendor host)

/* The reply is a bare JSON string (the callers cut its quotes off). */
route('/app/pubapi/webobtainqiniukey/gettoken', function () {
    // 上传凭证的格式：accessKey:签名:base64url(上传策略)，SDK 会解析策略
    const policy = Buffer.from(JSON.stringify({ scope: 'lebuy', deadline: Math.floor(Date.now() / 1000) + 3600 }))
        .toString('base64').replace(/\+/g, '-').replace(/\//g, '_');
    const token = 'standin:' + newToken() + ':' + policy;
    db.uploadTokens.add(token);
    return JSON.stringify(token);
});

// ===================================================================================== requests

function readBody(req) {
    return new Promise(function (resolve, reject) {
        const parts = [];
        req.on('data', function (c) { parts.push(c); });
        req.on('end', function () { resolve(Buffer.concat(parts)); });
        req.on('error', reject);
    });
}

function parseMultipart(buf, boundary) {
    const fields = {};
    const files = {};
    const delim = Buffer.from('--' + boundary);
    let pos = buf.indexOf(delim);
    while (pos !== -1) {
        let start = pos + delim.length;
        if (buf.slice(start, start + 2).toString() === '--') break;
        start += 2;
        const next = buf.indexOf(delim, start);
        if (next === -1) break;
        const part = buf.slice(start, next - 2);
        const headEnd = part.indexOf('\r\n\r\n');
        if (headEnd !== -1) {
            const head = part.slice(0, headEnd).toString('utf8');
            const content = part.slice(headEnd + 4);
            const name = /name="([^"]*)"/i.exec(head);
            const filename = /filename="([^"]*)"/i.exec(head);
            const type = /content-type:\s*([^\r\n]+)/i.exec(head);
            if (name && filename) {
                files[name[1]] = { filename: filename[1], type: type ? type[1].trim() : 'application/octet-stream', data: content };
            } else if (name) {
                fields[name[1]] = content.toString('utf8');
            }
        }
        pos = next;
    }
    return { fields: fields, files: files };
}

function parseRequest(req, url, body) {
    const query = {};
    url.searchParams.forEach(function (v, k) { query[k] = v; });
    const type = str(req.headers['content-type']).toLowerCase();
    let form = {};
    let files = {};
    let json = {};
    if (type.indexOf('application/x-www-form-urlencoded') >= 0) {
        new URLSearchParams(body.toString('utf8')).forEach(function (v, k) { form[k] = v; });
    } else if (type.indexOf('multipart/form-data') >= 0) {
        const m = /boundary=(?:"([^"]+)"|([^;]+))/i.exec(req.headers['content-type']);
        if (m) {
            const parsed = parseMultipart(body, m[1] || m[2]);
            form = parsed.fields;
            files = parsed.files;
        }
    } else if (body.length > 0) {
        try {
            json = JSON.parse(body.toString('utf8'));
        } catch (e) {
            json = {};
        }
    }
    return {
        method: req.method,
        host: str(req.headers.host).split(':')[0],
        path: url.pathname.replace(/\/{2,}/g, '/'),
        query: query,
        params: Object.assign({}, query, form),
        json: json && typeof json === 'object' ? json : {},
        files: files
    };
}

function send(res, status, body, type) {
    const data = Buffer.isBuffer(body) ? body : Buffer.from(typeof body === 'string' ? body : JSON.stringify(body), 'utf8');
    res.writeHead(status, {
        'Content-Type': type || 'application/json; charset=utf-8', 'Content-Length': data.length,
        'X-Reqid': crypto.randomBytes(8).toString('hex')
    });
    res.end(data);
}

// ===================================================================================== storage host

function storageFile(key) {
    return path.join(RUN_DIR, 'files', encodeURIComponent(key));
}

/* POST / (multipart: token, key, file) stores the file; GET /<key> serves it back. */
function handleStorage(req, res, r) {
    if (r.method === 'POST') {
        const file = r.files.file;
        if (!db.uploadTokens.has(str(r.params.token))) return send(res, 401, { error: 'bad token' });
        if (!file) return send(res, 400, { error: 'file is missing' });
        const hash = crypto.createHash('sha1').update(file.data).digest('hex');
        const key = str(r.params.key) || hash;
        if (key === '.' || key === '..') return send(res, 400, { error: 'bad key' });
        db.files.set(key, { type: file.type, data: file.data });
        try {
            fs.mkdirSync(path.join(RUN_DIR, 'files'), { recursive: true });
            fs.writeFileSync(storageFile(key), file.data);
        } catch (e) {
            log('STORE could not write ' + key + ': ' + e.message);
        }
        log('STORE ' + key + ' ' + file.data.length + ' bytes');
        return send(res, 200, { key: key, hash: hash });
    }
    const key = decodeURIComponent(r.path.replace(/^\//, ''));
    const stored = db.files.get(key);
    if (stored) return send(res, 200, stored.data, stored.type);
    if (fs.existsSync(storageFile(key))) return send(res, 200, fs.readFileSync(storageFile(key)), 'application/octet-stream');
    if (key.indexOf('seed/') === 0) return send(res, 200, placeholderPng(key), 'image/png');
    return send(res, 404, { error: 'no such file' });
}

// ===================================================================================== area modules

/* Each routes/<area>.js exports function (api) { api.route(path, handler); ... } for one part of the app. */
const api = {
    route: route, db: db, log: log, now: now, today: today, ok: ok, fail: fail, str: str, num: num, round2: round2,
    md5: md5, newId: newId, pageArgs: pageArgs, pageOf: pageOf, listReply: listReply, bySort: bySort,
    newestFirst: newestFirst, orderMoneyText: orderMoneyText, wechatPayParams: wechatPayParams,
    compareValues: compareValues, camelCase: camelCase, distanceMetres: distanceMetres,
    findUserById: findUserById, findUserByMobile: findUserByMobile, userByToken: userByToken, userView: userView,
    goodsView: goodsView, STORAGE_URL: STORAGE_URL
};
const ROUTES_DIR = path.join(HERE, 'routes');
if (fs.existsSync(ROUTES_DIR)) {
    fs.readdirSync(ROUTES_DIR).filter(function (f) { return /\.js$/.test(f); }).sort().forEach(function (f) {
        require(path.join(ROUTES_DIR, f))(api);
    });
}

// ===================================================================================== server

async function handle(req, res) {
    const url = new URL(req.url, 'https://' + str(req.headers.host || 'localhost'));
    const body = await readBody(req);
    const r = parseRequest(req, url, body);
    if (r.host === STORAGE_HOST) return handleStorage(req, res, r);
    const handler = routes.get(r.path);
    if (!handler) {
        log(r.method + ' ' + r.host + r.path + ' -> 404 (no such endpoint)');
        return send(res, 404, fail('404', '接口不存在: ' + r.path));
    }
    if (r.path.indexOf('/webapi/') >= 0) {
        r.tokenId = str(r.params.tokenId || r.json.tokenId);
        r.user = userByToken(r.tokenId);
        if (!r.user) {
            log(r.method + ' ' + r.host + r.path + ' -> 0002');
            return send(res, 200, fail('0002', '登录已失效，请重新登录'));
        }
    }
    const out = handler(r);
    log(r.method + ' ' + r.host + r.path + ' -> ' + (typeof out === 'string' ? 'text' : out.code));
    return send(res, 200, out);
}

function start() {
    const options = {
        key: fs.readFileSync(path.join(RUN_DIR, 'key.pem')),
        cert: fs.readFileSync(path.join(RUN_DIR, 'cert.pem'))
    };
    const server = https.createServer(options, function (req, res) {
        handle(req, res).catch(function (e) {
            log('ERROR ' + req.method + ' ' + req.url + ': ' + (e && e.stack || e));
            if (!res.headersSent) send(res, 500, fail('500', '服务器错误'));
        });
    });
    server.listen(LISTEN_PORT, LISTEN_HOST, function () {
        log('backend stand-in listening on https://' + LISTEN_HOST + ':' + LISTEN_PORT + ' (' + routes.size + ' endpoints)');
    });
}

if (require.main === module) start();

module.exports = { routes: routes, db: db, captchaPng: captchaPng };
