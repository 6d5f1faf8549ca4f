'use strict';
/*
 * Diamonds (乐钻): the trading centre (buy, consign, confirm a buyer's payment), the ad quiz, the
 * market's trade feed, miner goods and the diamond log. The dashboard routes (selectDiamondMy,
 * selectDiamondSumDate, addDiamondNumDate, selectDiamondSellSum, selectDiamondSellSumUser) are in
 * server.js.
 *
 * Prices: a tier ("dis") is 10 (原价区) or 3, 4, 5 (三/四/五折区); one diamond costs tier / 10 in
 * money (1, 0.3, 0.4, 0.5). Buying in a discount tier takes one discount card (a coupon of the
 * user with couponType = tier, status "1", not expired) per started 100 diamonds; those diamonds
 * go to the user's discount_diamond, tier 10 diamonds to account_diamond.
 *
 * Records kept in db:
 *   diamondSells      consignments: {id, userId, phone, sellType ("ten"|"three"|"four"|"five"),
 *                     dis, number (consigned), surplus (not yet sold; number when absent),
 *                     price (money for 10 diamonds = the tier), sellState (0 on sale, 1 sold out),
 *                     createTime}
 *   diamondPurchases  purchase orders: {id, userId, phone, dis, sellType, coinNum (diamonds
 *                     bought), price (per diamond), amount (money), payType ("1" WeChat, "2"
 *                     乐购币), payNum (乐购币 part), otherPayNum (WeChat part), payState ("0"
 *                     unpaid, "1" paid, "3" cancelled), compenNum (diamonds not yet arrived),
 *                     fills: [{sellId, sellerId, number}], couponIds, createTime, payTime}
 *   minerOrders       paid miner orders a referrer confirms (确认收钱): {id, userId (buyer),
 *                     memberCode (the referrer's mobile), goodsId (minerGoods diamonyId),
 *                     goodsNum, cancelNum (confirmed so far), diamondNum and coinNum (乐钻 and
 *                     乐享金 the referrer gives per confirmed unit), orderNum (order amount),
 *                     thousandState, payState (1 paid), payFinishTime, createTime}
 *   diamondLogs       {id, userId, changeNum, changeType (11 mined, 13 bought: added; 21
 *                     consigned, 23 given for a confirmed miner order or paid for a miner:
 *                     deducted), remark, createdTime}
 * Seed: data.json "diamondArea" {users, miners, minerOrders, logs, ads}, added to db.users,
 * db.miners, db.minerOrders, db.diamondLogs and db.diamondAds at start.
 *
 * Diamond orders and buying miners (矿机): a purchase order's list state is payState "0" unpaid
 * (待付款), "3" cancelled (listed nowhere) and, once paid, "1" (购买中) on the day it was paid and
 * "2" (持有中) from the next day on. Miner goods for sale (商品送矿机, db.minerShopGoods): {id,
 * goodsName, goodsMainPic, goodsPromise, ruleStatus ("1" or "2": one per order), auditPrice1
 * (money, types 1 and 3), auditPrice2 乐钻, auditPrice3 乐享金 and auditPrice4 money (type 2),
 * diamonyId (the miner goods, minerGoods, given with it), sizes}. A miner order is a goods order
 * of routes/order.js (db.mallOrders, orderType "4") with orderCoin (乐享金), orderDiamonds,
 * orderNum (money), rhDiamondBusinessGoods and rhDiamondOrder {goodSize}; paying it gives the user
 * goodsNum of its miner (db.miners: startTime now, endTime after the miner goods' days, createTime)
 * and takes them off the miner goods' number. Seed: data.json "minerArea" {users, addresses,
 * goods, purchases, sells}, added to db.users, db.addresses, db.minerShopGoods,
 * db.diamondPurchases and db.diamondSells.
 *
 * Routes (S = /app on the shop host, M = /mall):
 *   S /pubapi/selectDiaLog, S /webapi/selectDiaLog   JSON {current, size}: sold consignments,
 *       newest first, as data {records: [{mobile, phone, number, ctime, updateTime}], total}
 *       (webapi: only the user's own trades)
 *   S /pubapi/rhAdv/getAdv (GET)   the ad of the day {adv: {advTitle, advDetial}, advList:
 *       [{advQuestions, advRightAns, advWrongAns}]}
 *   S /webapi/selectDiamondGoods   JSON {current, size}: miner goods page {records: [{id, ...}]}
 *   S /webapi/selectDiamondLog     JSON {current, size, condition: {changeType}}: the user's
 *       diamond log page {records, total}, envelope current
 *   M /webapi/couponUser/getTypeList   form {type}: {listNum, list} usable discount cards of that
 *       type (JSON body {condition: {type}}: the same)
 *   S /webapi/insertDiamondPurchase   form {coin (count), payNum, payType, dis}: "2" pays with
 *       乐购币 at once and fills from the newest consignments of other users; "1" makes an
 *       unpaid order for WeChat; envelope busId = order id. 1005 on bad count, short stock,
 *       short 乐购币 or discount cards.
 *   S /pubapi/wapPayDiamondPurchase   form {code, state (order id)}: WeChat pay parameters
 *       (flat envelope) for an unpaid order
 *   S /webapi/insertDiamondNumber    form {number, dis}: consigns from account_diamond (needs
 *       the sell switch isOpen 1; at most 400 in tier 10, 50 in a discount tier)
 *   S /webapi/goodsorder/presentListPageOrder   form {pageNum, pageSize}: miner orders naming
 *       the user as referrer, newest first; envelope current, total
 *   S /webapi/goodsorder/selectbyid (GET)   {id}: one of those orders, envelope id, goodsNum,
 *       rhDiamondOrder {cancelNum, diamondNum, coinNum}
 *   S /webapi/cancelDiamondOrder     form {orderId, cancelNo}: confirms cancelNo units, taking
 *       cancelNo × coinNum 乐享金 and cancelNo × diamondNum 乐钻 from the user
 *   S /webapi/selectDiamondPurchase   JSON {current, size, condition: {payState}}: the user's
 *       purchase orders in that list state, newest first, as a page {records: [{id, createTime,
 *       payState, payType, coinNum, compenNum, payNum, otherPayNum}], total, current}
 *   S /webapi/selectDiamondSell   JSON {current, size}: the user's consignments, newest first,
 *       {records: [{id, createTime, number, surplus}], total, current}
 *   S /webapi/retreatDiamondPurchase   form {busId}: cancels the user's unpaid purchase order.
 *       1005 unknown or not unpaid
 *   S /pubapi/rhDiamondBusinessGoods/query   form {id}: {code, obj: the miner goods for sale,
 *       type: [{typeName}] its sizes}. 1005 unknown
 *   S /webapi/goodsorder/insertDiamondAndGoods   form {busId (goods id), address (address id),
 *       realName, idCardCode, memberCode, number, size, type (1, 3: auditPrice1 in money; 2:
 *       auditPrice3 乐享金 + auditPrice2 乐钻 + auditPrice4 money, each per unit), diamondId}: an
 *       unpaid miner order; data {orderId, orderNo}. 1005 unknown goods, bad type or count (one for
 *       ruleStatus 1/2), unknown size, no address, too few miners left, type 2 for a user owning no
 *       miner, type 1/3 (ruleStatus not 2) for a plain member (member_type 1) without real name and
 *       ID number
 *   S /webapi/goodsorder/insertDiamondAndGoodsPay   form {busId (order id), money (乐购币),
 *       diamond, point}: when money covers orderNum, takes orderNum 乐购币, orderCoin 乐享金 and
 *       orderDiamonds 乐钻, the order is paid (state 1) and the miners given: data {busId: "",
 *       orderState "1"}; otherwise nothing is taken and data {busId: order id} asks for WeChat
 *       (B /pubapi/wapPayDiamond, routes/mallorder.js), which never pays here. 1005 unknown order,
 *       not unpaid, 乐购币/乐享金/乐钻 short
 * The user's miners by diamonyState (S /webapi/selectDiamondMy) are in server.js.
 */

module.exports = function (api) {
    const db = api.db;
    const ok = api.ok;
    const fail = api.fail;
    const str = api.str;
    const num = api.num;

    const TIERS = { '10': 'ten', '3': 'three', '4': 'four', '5': 'five' };

    db.diamondSells = db.diamondSells || [];
    db.diamondPurchases = db.diamondPurchases || [];
    db.minerOrders = db.minerOrders || [];
    db.diamondLogs = db.diamondLogs || [];
    db.diamondAds = db.diamondAds || [];

    const seed = db.diamondArea || {};
    (seed.users || []).forEach(function (u) {
        if (!api.findUserById(u.id) && !api.findUserByMobile(u.mobile)) db.users.push(Object.assign({}, u));
    });
    (seed.miners || []).forEach(function (m) { db.miners.push(Object.assign({}, m)); });
    (seed.minerOrders || []).forEach(function (o) { db.minerOrders.push(Object.assign({}, o)); });
    (seed.logs || []).forEach(function (l) { db.diamondLogs.push(Object.assign({}, l)); });
    (seed.ads || []).forEach(function (a) { db.diamondAds.push(a); });

    const k = require('./order.js').kit(api);
    const minerSeed = db.minerArea || {};
    (minerSeed.users || []).forEach(function (u) {
        if (!api.findUserById(u.id) && !api.findUserByMobile(u.mobile)) db.users.push(Object.assign({}, u));
    });
    (minerSeed.addresses || []).forEach(function (a) { db.addresses.push(Object.assign({}, a)); });
    (minerSeed.purchases || []).forEach(function (p) { db.diamondPurchases.push(Object.assign({}, p)); });
    (minerSeed.sells || []).forEach(function (s) { db.diamondSells.push(Object.assign({}, s)); });
    db.minerShopGoods = (minerSeed.goods || []).map(function (g) { return Object.assign({}, g); });

    function addLog(user, changeNum, changeType, remark) {
        const time = api.now();
        db.diamondLogs.push({
            id: api.newId(), userId: user.id, changeNum: changeNum, changeType: changeType,
            remark: remark, createdTime: time, createTime: time
        });
    }

    function surplusOf(sell) {
        return num(sell.surplus, num(sell.number, 0));
    }

    function maskMobile(mobile) {
        const m = str(mobile);
        return m.length === 11 ? m.substring(0, 3) + '****' + m.substring(7) : m;
    }

    /** Whole positive number from a form field, or NaN. */
    function count(v) {
        const n = num(v, NaN);
        return Number.isInteger(n) && n > 0 ? n : NaN;
    }

    // ---------------------------------------------------------------- market feed

    function trades(user) {
        const list = [];
        db.diamondPurchases.forEach(function (p) {
            if (str(p.payState) !== '1') return;
            (p.fills || []).forEach(function (f) {
                if (user && p.userId !== user.id && f.sellerId !== user.id) return;
                const seller = api.findUserById(f.sellerId);
                const mobile = seller ? seller.mobile : '';
                list.push({ mobile: mobile, phone: mobile, number: f.number, ctime: p.payTime, updateTime: p.payTime });
            });
        });
        return list.sort(function (a, b) { return str(b.ctime).localeCompare(str(a.ctime)); });
    }

    route(['/app/pubapi/selectDiaLog'], function (req) {
        return ok(api.pageOf(trades(null), api.pageArgs(req.json)));
    });

    route(['/app/webapi/selectDiaLog'], function (req) {
        return ok(api.pageOf(trades(req.user), api.pageArgs(req.json)));
    });

    // ---------------------------------------------------------------- ad quiz

    /* One ad a day, in turn. */
    route('/app/pubapi/rhAdv/getAdv', function () {
        if (db.diamondAds.length === 0) return fail('1005', '暂无广告');
        const day = Math.floor(new Date(api.today() + 'T00:00:00Z').getTime() / 86400000);
        const ad = db.diamondAds[day % db.diamondAds.length];
        return ok({
            adv: { advTitle: ad.advTitle, advDetial: ad.advDetial },
            advList: (ad.questions || []).map(function (q) {
                return { advQuestions: q.advQuestions, advRightAns: q.advRightAns, advWrongAns: q.advWrongAns };
            })
        });
    });

    // ---------------------------------------------------------------- miner goods and the diamond log

    route('/app/webapi/selectDiamondGoods', function (req) {
        const list = db.minerGoods.slice()
            .sort(function (a, b) { return num(a.diamonyType, 0) - num(b.diamonyType, 0); })
            .map(function (g) { return Object.assign({ id: str(g.diamonyId) }, g); });
        return ok(api.pageOf(list, api.pageArgs(req.json)));
    });

    /* condition.changeType "lezuan" or empty: every change of the user's diamonds. */
    route('/app/webapi/selectDiamondLog', function (req) {
        const args = api.pageArgs(req.json);
        const type = str(args.condition.changeType);
        const list = db.diamondLogs
            .filter(function (l) { return l.userId === req.user.id; })
            .filter(function (l) { return type === '' || type === 'lezuan' || str(l.changeType) === type; })
            .map(function (l) {
                return {
                    id: l.id, userId: l.userId, changeNum: num(l.changeNum, 0), changeType: num(l.changeType, 0),
                    remark: l.remark, createdTime: l.createdTime || l.createTime, createTime: l.createTime || l.createdTime
                };
            })
            .sort(function (a, b) { return str(b.createdTime).localeCompare(str(a.createdTime)) || num(b.id, 0) - num(a.id, 0); });
        const page = api.pageOf(list, args);
        return ok(page, '成功', { current: page.current, total: page.total });
    });

    // ---------------------------------------------------------------- discount cards

    function usableCards(user, type) {
        return db.coupons.filter(function (c) {
            return c.userId === user.id && str(c.couponType) === str(type) && str(c.status) === '1' &&
                (str(c.endTime) === '' || str(c.endTime) >= api.now());
        });
    }

    route('/mall/webapi/couponUser/getTypeList', function (req) {
        const type = str(req.params.type || (req.json.condition && req.json.condition.type) || req.json.type);
        const cards = usableCards(req.user, type);
        return ok({ listNum: cards.length, list: cards.map(function (c) { return Object.assign({}, c); }) });
    });

    // ---------------------------------------------------------------- buying

    /* On-sale consignments of a tier that the user may buy, newest first. */
    function offers(user, sellType) {
        return db.diamondSells
            .filter(function (s) {
                return num(s.sellState, 0) === 0 && s.sellType === sellType && s.userId !== user.id && surplusOf(s) > 0;
            })
            .sort(api.newestFirst);
    }

    /* Pays an order with the buyer's 乐购币 and fills it from the offers. */
    function settle(order, buyer) {
        buyer.account_money = api.round2(num(buyer.account_money, 0) - num(order.payNum, 0));
        let need = order.coinNum;
        order.fills = [];
        offers(buyer, order.sellType).forEach(function (s) {
            if (need <= 0) return;
            const take = Math.min(need, surplusOf(s));
            s.surplus = surplusOf(s) - take;
            if (s.surplus === 0) s.sellState = 1;
            const seller = api.findUserById(s.userId);
            if (seller) seller.account_money = api.round2(num(seller.account_money, 0) + take * order.price);
            order.fills.push({ sellId: s.id, sellerId: s.userId, number: take });
            need -= take;
        });
        order.couponIds.forEach(function (id) {
            const card = db.coupons.find(function (c) { return c.id === id; });
            if (card) card.status = '2';
        });
        if (order.dis === '10') {
            buyer.account_diamond = num(buyer.account_diamond, 0) + order.coinNum;
        } else {
            buyer.discount_diamond = num(buyer.discount_diamond, 0) + order.coinNum;
        }
        order.payState = '1';
        order.compenNum = '0';
        order.payTime = api.now();
        addLog(buyer, order.coinNum, 13, '购买乐钻');
    }

    route('/app/webapi/insertDiamondPurchase', function (req) {
        const user = req.user;
        const n = count(req.params.coin);
        const dis = str(req.params.dis);
        const payType = str(req.params.payType);
        if (isNaN(n) || n > 10000) return fail('1005', '购买数量错误');
        if (!TIERS[dis]) return fail('1005', '乐钻专区错误');
        if (payType !== '1' && payType !== '2') return fail('1005', '请选择正确支付方式');
        const price = num(dis, 10) / 10;
        const amount = api.round2(n * price);
        const stock = offers(user, TIERS[dis]).reduce(function (s, o) { return s + surplusOf(o); }, 0);
        if (n > stock) return fail('1005', '乐钻余量不足，当前可购 ' + stock + ' 颗');
        let cards = [];
        if (dis !== '10') {
            const needCards = Math.ceil(n / 100);
            cards = usableCards(user, dis);
            if (cards.length < needCards) return fail('1005', '可用优惠券不足');
            cards = cards.slice(0, needCards);
        }
        const coinPart = payType === '2' ? amount : Math.min(api.round2(Math.max(0, num(req.params.payNum, 0))), amount);
        if (num(user.account_money, 0) < coinPart) return fail('1005', '乐购币不足');
        const order = {
            id: api.newId(), userId: user.id, phone: user.mobile, dis: dis, sellType: TIERS[dis],
            coinNum: n, price: price, amount: amount, payType: payType,
            payNum: String(coinPart), otherPayNum: String(api.round2(amount - coinPart)),
            payState: '0', compenNum: String(n), fills: [],
            couponIds: cards.map(function (c) { return c.id; }), createTime: api.now(), payTime: ''
        };
        db.diamondPurchases.push(order);
        if (payType === '2') {
            settle(order, user);
            return ok({ orderId: order.id }, '购买成功', { busId: order.id, orderNo: order.id });
        }
        return ok({ orderId: order.id }, '下单成功', { busId: order.id, orderNo: order.id });
    });

    /* code is always "2"; state is the order id. The pay parameters are the stand-in's own. */
    route('/app/pubapi/wapPayDiamondPurchase', function (req) {
        const order = db.diamondPurchases.find(function (p) { return p.id === str(req.params.state); });
        if (!order) return fail('1005', '订单不存在');
        if (str(order.payState) === '1') return fail('1005', '订单已支付');
        if (str(order.payState) !== '0') return fail('1005', '订单已取消');
        const nonce = api.md5(order.id + Date.now()).substring(0, 16);
        const timestamp = String(Math.floor(Date.now() / 1000));
        const prepayid = 'wx' + api.md5('diamond' + order.id).substring(0, 20);
        return Object.assign(ok(null, '成功'), {
            appid: 'YOUR_WECHAT_APP_ID',
            partnerid: '1900000109',
            prepayid: prepayid,
            package: 'Sign=WXPay',
            noncestr: nonce,
            timestamp: timestamp,
            sign: api.md5(prepayid + nonce + timestamp).toUpperCase()
        });
    });

    // ---------------------------------------------------------------- consigning

    route('/app/webapi/insertDiamondNumber', function (req) {
        const user = req.user;
        const n = count(req.params.number);
        const dis = str(req.params.dis);
        if (isNaN(n)) return fail('1005', '寄卖数量错误');
        if (!TIERS[dis]) return fail('1005', '乐钻专区错误');
        if (num(user.isOpen, 0) !== 1) return fail('1005', '请先在安全设置中开启乐钻寄卖');
        if (dis === '10' && n > 400) return fail('1005', '寄卖数量不能超过400');
        if (dis !== '10' && n > 50) return fail('1005', '折扣区寄卖数量不能超过50');
        if (n > num(user.account_diamond, 0)) return fail('1005', '寄卖数量不能超过乐钻总数');
        user.account_diamond = num(user.account_diamond, 0) - n;
        const sell = {
            id: api.newId(), userId: user.id, phone: user.mobile, sellType: TIERS[dis], dis: dis,
            number: n, surplus: n, price: num(dis, 10), sellState: 0, createTime: api.now()
        };
        db.diamondSells.push(sell);
        addLog(user, n, 21, '寄卖乐钻');
        return ok(Object.assign({}, sell), '寄卖成功');
    });

    // ---------------------------------------------------------------- confirming miner orders (确认收钱)

    function ordersToConfirm(user) {
        return db.minerOrders.filter(function (o) {
            const code = str(o.memberCode);
            return num(o.payState, 1) === 1 && code !== '' && (code === user.mobile || code === user.id);
        });
    }

    function minerGoodsOf(order) {
        return db.minerGoods.find(function (g) { return str(g.diamonyId) === str(order.goodsId); }) || {};
    }

    route('/app/webapi/goodsorder/presentListPageOrder', function (req) {
        const size = Math.max(1, num(req.params.pageSize, 10));
        const current = Math.max(1, num(req.params.pageNum, 1));
        const list = ordersToConfirm(req.user).slice().sort(api.newestFirst).map(function (o) {
            const goods = minerGoodsOf(o);
            return {
                id: o.id, userId: o.userId, payFinishTime: o.payFinishTime, goodsNum: num(o.goodsNum, 0),
                cancelNum: num(o.cancelNum, 0), orderNum: num(o.orderNum, 0), thousandState: str(o.thousandState) || '0',
                rhDiamondGoods: { diamondImg: str(goods.diamondImg), diamondName: str(goods.diamondName) }
            };
        });
        return api.listReply(list, { current: current, size: size });
    });

    route('/app/webapi/goodsorder/selectbyid', function (req) {
        const order = ordersToConfirm(req.user).find(function (o) { return o.id === str(req.params.id); });
        if (!order) return fail('1005', '订单不存在');
        const detail = {
            cancelNum: num(order.cancelNum, 0), diamondNum: num(order.diamondNum, 0), coinNum: num(order.coinNum, 0)
        };
        return ok(Object.assign({}, order), '成功', { id: order.id, goodsNum: num(order.goodsNum, 0), rhDiamondOrder: detail });
    });

    route('/app/webapi/cancelDiamondOrder', function (req) {
        const user = req.user;
        const order = ordersToConfirm(user).find(function (o) { return o.id === str(req.params.orderId); });
        if (!order) return fail('1005', '订单不存在');
        const n = count(req.params.cancelNo);
        const open = num(order.goodsNum, 0) - num(order.cancelNum, 0);
        if (isNaN(n) || n > open) return fail('1005', '核销数量错误，剩余可核销 ' + open);
        const needPoint = n * num(order.coinNum, 0);
        const needDiamond = n * num(order.diamondNum, 0);
        if (num(user.account_point, 0) < needPoint) return fail('1005', '乐享金不足');
        if (num(user.account_diamond, 0) < needDiamond) return fail('1005', '乐钻不足');
        user.account_point = api.round2(num(user.account_point, 0) - needPoint);
        user.account_diamond = num(user.account_diamond, 0) - needDiamond;
        order.cancelNum = num(order.cancelNum, 0) + n;
        if (needDiamond > 0) addLog(user, needDiamond, 23, '矿机订单确认收钱');
        return ok(null, '确认成功');
    });

    // ---------------------------------------------------------------- the user's diamond orders

    /** "1" for a paid order on the day it was paid, "2" from the next day on; else its payState. */
    function listState(p) {
        if (str(p.payState) !== '1') return str(p.payState);
        return str(p.payTime).substring(0, 10) < api.today() ? '2' : '1';
    }

    route('/app/webapi/selectDiamondPurchase', function (req) {
        const args = api.pageArgs(req.json);
        const state = str(args.condition.payState);
        const list = db.diamondPurchases
            .filter(function (p) { return p.userId === req.user.id && listState(p) === state; })
            .sort(api.newestFirst)
            .map(function (p) {
                return {
                    id: p.id, createTime: p.createTime, payTime: str(p.payTime), payState: listState(p),
                    payType: str(p.payType), dis: str(p.dis), coinNum: num(p.coinNum, 0),
                    compenNum: str(p.compenNum), payNum: str(p.payNum), otherPayNum: str(p.otherPayNum)
                };
            });
        return ok(api.pageOf(list, args));
    });

    route('/app/webapi/selectDiamondSell', function (req) {
        const list = db.diamondSells
            .filter(function (s) { return s.userId === req.user.id; })
            .sort(api.newestFirst)
            .map(function (s) {
                return {
                    id: s.id, createTime: s.createTime, sellType: s.sellType, sellState: num(s.sellState, 0),
                    number: String(num(s.number, 0)), surplus: String(surplusOf(s))
                };
            });
        return ok(api.pageOf(list, api.pageArgs(req.json)));
    });

    route('/app/webapi/retreatDiamondPurchase', function (req) {
        const order = db.diamondPurchases.find(function (p) {
            return p.id === str(req.params.busId) && p.userId === req.user.id;
        });
        if (!order) return fail('1005', '订单不存在');
        if (str(order.payState) !== '0') return fail('1005', '该订单不能取消');
        order.payState = '3';
        order.cancelTime = api.now();
        return ok(null, '取消成功');
    });

    // ---------------------------------------------------------------- buying a miner (goods with a miner)

    function shopGoodsOf(id) {
        return db.minerShopGoods.find(function (g) { return str(g.id) === str(id).trim(); });
    }

    function shopGoodsView(g) {
        return {
            id: str(g.id), goodsName: g.goodsName, goodsMainPic: g.goodsMainPic, goodsPromise: str(g.goodsPromise),
            ruleStatus: str(g.ruleStatus), auditPrice1: str(g.auditPrice1), auditPrice2: str(g.auditPrice2),
            auditPrice3: str(g.auditPrice3), auditPrice4: str(g.auditPrice4), diamonyId: g.diamonyId
        };
    }

    route('/app/pubapi/rhDiamondBusinessGoods/query', function (req) {
        const g = shopGoodsOf(req.params.id);
        if (!g) return fail('1005', '商品不存在');
        return ok(null, '成功', {
            obj: shopGoodsView(g),
            type: (g.sizes || []).map(function (name) { return { typeName: name }; })
        });
    });

    route('/app/webapi/goodsorder/insertDiamondAndGoods', function (req) {
        const user = req.user;
        const p = req.params;
        const g = shopGoodsOf(p.busId);
        if (!g) return fail('1005', '商品不存在');
        const type = str(p.type);
        if (['1', '2', '3'].indexOf(type) < 0) return fail('1005', '矿机类型错误');
        const n = count(p.number);
        const single = str(g.ruleStatus) === '1' || str(g.ruleStatus) === '2';
        if (isNaN(n) || (single && n !== 1)) return fail('1005', '购买数量错误');
        const size = str(p.size);
        if ((g.sizes || []).indexOf(size) < 0) return fail('1005', '请选择商品规格');
        const address = k.addressOf(user, p.address);
        if (!address) return fail('1005', '请添加地址');
        const miner = db.minerGoods.find(function (m) { return str(m.diamonyId) === str(g.diamonyId); });
        if (!miner || n > num(miner.number, 0)) return fail('1005', '矿机余量不足');
        if (type === '2' && !db.miners.some(function (m) { return m.userId === user.id; })) {
            return fail('1005', '你不是矿主，请成为矿主后再购买');
        }
        if (type !== '2' && str(g.ruleStatus) !== '2' && num(user.member_type, 1) === 1 &&
            (str(p.realName).trim() === '' || str(p.idCardCode).trim() === '')) {
            return fail('1005', '请填写真实姓名和身份证号');
        }
        const mixed = type === '2';
        const orderNum = api.round2(n * num(mixed ? g.auditPrice4 : g.auditPrice1, 0));
        const orderCoin = mixed ? api.round2(n * num(g.auditPrice3, 0)) : 0;
        const orderDiamonds = mixed ? api.round2(n * num(g.auditPrice2, 0)) : 0;
        const o = k.newOrder(user, {
            orderType: '4', goodsId: str(g.id), goodsName: g.goodsName, goodsPic: g.goodsMainPic, goodsSubheading: size,
            goodsNum: n, numType: '', unitAmount: num(mixed ? g.auditPrice4 : g.auditPrice1, 0),
            orderNum: orderNum, orderCoin: orderCoin, orderDiamonds: orderDiamonds,
            orderMoney: mixed ? orderCoin + '乐享金+' + orderDiamonds + '乐钻+¥' + orderNum : '¥' + orderNum,
            diamondType: type, minerGoodsId: miner.diamonyId, diamondId: str(p.diamondId), memberCode: str(p.memberCode),
            realName: str(p.realName), idCardCode: str(p.idCardCode), source: str(p.source),
            rhDiamondBusinessGoods: shopGoodsView(g), rhDiamondOrder: { goodSize: size }
        }, address);
        return ok({ orderId: o.id, orderNo: o.orderNo }, '下单成功');
    });

    route('/app/webapi/goodsorder/insertDiamondAndGoodsPay', function (req) {
        k.expire();
        const user = req.user;
        const o = db.mallOrders.find(function (x) {
            return x.id === str(req.params.busId) && x.userId === user.id && x.orderType === '4';
        });
        if (!o) return fail('1005', '订单不存在');
        if (str(o.orderState) !== '0') return fail('1005', '订单不是待付款状态');
        const money = api.round2(Math.max(0, num(req.params.money, 0)));
        if (money > num(user.account_money, 0) + 0.001) return fail('1005', '乐购币不足');
        if (money + 0.005 < num(o.orderNum, 0)) {
            o.payType = '1';
            return ok({ busId: o.id, isSkip: false, orderState: '0' }, '请完成微信支付');
        }
        if (num(req.params.point, 0) + 0.001 < o.orderCoin || num(user.account_point, 0) + 0.001 < o.orderCoin) {
            return fail('1005', '乐享金不足');
        }
        if (num(req.params.diamond, 0) + 0.001 < o.orderDiamonds || num(user.account_diamond, 0) + 0.001 < o.orderDiamonds) {
            return fail('1005', '乐钻不足');
        }
        user.account_money = api.round2(num(user.account_money, 0) - num(o.orderNum, 0));
        user.account_point = api.round2(num(user.account_point, 0) - o.orderCoin);
        user.account_diamond = api.round2(num(user.account_diamond, 0) - o.orderDiamonds);
        if (o.orderDiamonds > 0) addLog(user, o.orderDiamonds, 23, '兑换矿机');
        o.payType = '2';
        o.payTypeName = o.orderDiamonds > 0 ? '乐享金+乐钻+乐购币' : '乐购币';
        o.accountPayNum = num(o.orderNum, 0);
        o.ordinaryDrill = o.orderDiamonds;
        o.payFinishTime = api.now();
        k.setState(o, '1');
        const miner = db.minerGoods.find(function (m) { return str(m.diamonyId) === str(o.minerGoodsId); });
        miner.number = Math.max(0, num(miner.number, 0) - o.goodsNum);
        db.miners.push({
            diamonyId: Number(api.newId()), goodsId: miner.diamonyId, userId: user.id, orderId: o.id,
            diamondName: miner.diamondName, diamonyType: miner.diamonyType, dailyNum: miner.dailyNum, number: o.goodsNum,
            remake: miner.remake, diamondImg: miner.diamondImg, startTime: api.now(), createTime: api.now(),
            endTime: api.now(new Date(Date.now() + num(miner.days, 0) * 86400000))
        });
        return ok({ busId: '', isSkip: true, orderState: '1' }, '支付成功');
    });

    function route(paths, handler) {
        api.route(paths, handler);
    }
};
