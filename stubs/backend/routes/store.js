'use strict';
/*
 * My store (我的店铺), for a user who owns an open mall shop: the shop page, the orders buyers paid
 * for its goods, shipping them, settlement and income, and replying to buyers' comments.
 *
 *   M /mall/webapi/rhHappygo/queryGo          form tokenId, name (user id) -> the logged-in user's
 *                                             shop page as M /mall/pubapi/rhHappygo/query gives it
 *                                             (envelope query, list; routes/shop.js). 1005 no open
 *                                             shop
 *   M /mall/webapi/goodsorder/appQueryListPageMerchant  JSON {current, size, condition: {isOrder}}
 *                                             -> list reply (data the page, count beside it) of
 *                                             the paid mall orders of the user's shop, newest
 *                                             first: isOrder "0" to ship (orderState 1), "1"
 *                                             shipped (2), "2" received (3, 4). Each as StoreBean
 *                                             reads it (the order's fields, goodsMainPic,
 *                                             clearingState)
 *   M /mall/pubapi/app/selectDic              dicType -> data {<dicType>: [{code, codeText}]};
 *                                             EXPRESSAGE_CODE: data.json "expressCompanies"
 *   M /mall/webapi/goodsorder/modifyApp       form id, courierCode (a company's code),
 *                                             courierCompany, courierNo, courierRemarks -> ships
 *                                             an order of the shop waiting for it (1 -> 2):
 *                                             courierCode, courierCompany (the company's name),
 *                                             courierNo, courierRemarks, shipmentsTime now; the
 *                                             buyer's order detail and trace (routes/mallorder.js)
 *                                             read them. 1005 unknown order, not to ship, unknown
 *                                             company, no number
 *   M /mall/webapi/goodsorder/applyforClearingApp  query id -> settles a received order of the
 *                                             shop (3 or 4) whose clearingState is "00" (none
 *                                             asked) or "06" (turned down): clearingState "02",
 *                                             clearingTime now, clearingMoney = orderNum +
 *                                             postage. 1005 unknown order, not received, already
 *                                             settled
 *   M /mall/webapi/findAccountNumber          -> data {allAccount: money of the shop's paid orders
 *                                             (orderNum + postage, states 1-4), tureAccount: the
 *                                             settled part, falseAccount: the rest}
 *   M /mall/webapi/selectHappygoAccLogList    JSON {current, size} -> data {current, total,
 *                                             records: [{moneyBalanceEnd (clearingMoney),
 *                                             rhGoodsOrder {orderNo, orderNum, postage},
 *                                             rhMicromallOrder {updateTime (clearingTime)}]}: the
 *                                             shop's settled orders, newest first
 *   M /mall/webapi/userComment/selectAppHappygoList  JSON {current, size, condition: {isComment}}
 *                                             -> data {current, total, records}: buyers' comments
 *                                             on the shop's orders (db.userComments, routes/
 *                                             mallorder.js), newest first; isComment "0" not
 *                                             replied (busBack ""), "1" replied. A record: {id,
 *                                             comment, commStar, busBack, commPic1-4, rhGoodsOrder
 *                                             {orderNo, goodsNum, orderNum, updateTime (the
 *                                             comment's time)}, rhHappygoGoods {goodsName,
 *                                             goodsMainPic}}
 *   M /mall/pubapi/userComment/selectCommentOne  GET id -> data {id, comment, commStar, busBack,
 *                                             commPic1-4} of a goods comment. 1005 unknown
 *   M /mall/webapi/userComment/replyHappygoComment  JSON {id, busBack} -> the shop's reply to a
 *                                             comment on its order (busBack, busBackTime). 1005
 *                                             unknown comment, already replied, blank reply
 *
 * The orders are routes/mallorder.js's db.mallOrders (the buyers' own orders); a shop's are those
 * whose shopId is the shop. Settlement adds clearingState / clearingTime / clearingMoney to them;
 * an order without clearingState counts as "00".
 *
 * Seed: data.json "storeArea" {users (buyers, added to db.users: 13800017001, password and pay
 * password 123456), addresses (added to db.addresses), orders (added to data.json
 * "mallOrderSeeds" and made by routes/mallorder.js; clearingState and clearingTime are set here),
 * comments (comments on those orders, added to db.userComments)}.
 */
module.exports = function (api) {
    const db = api.db;
    const str = api.str;
    const num = api.num;
    const round2 = api.round2;
    const seed = db.storeArea || {};
    const k = require('./order.js').kit(api);
    const TO_SHOW = { '0': ['1'], '1': ['2'], '2': ['3', '4'] };

    db.userComments = db.userComments || [];
    db.mallOrderSeeds = db.mallOrderSeeds || [];
    (seed.users || []).forEach(function (u) {
        if (!api.findUserById(u.id) && !api.findUserByMobile(u.mobile)) db.users.push(Object.assign({}, u));
    });
    (seed.addresses || []).forEach(function (a) { db.addresses.push(Object.assign({}, a)); });
    (seed.orders || []).forEach(function (o) { db.mallOrderSeeds.push(o); });
    (seed.comments || []).forEach(function (c) { db.userComments.push(Object.assign({}, c)); });
    let cleared = false;

    /** The seeded orders exist (routes/mallorder.js makes them) and carry their clearing state. */
    function ready() {
        api.mallOrdersReady();
        if (cleared) return;
        cleared = true;
        (seed.orders || []).forEach(function (s) {
            const o = db.mallOrders.find(function (x) { return x.id === str(s.id); });
            if (o && o.clearingState === undefined) {
                o.clearingState = str(s.clearingState) || '00';
                o.clearingTime = str(s.clearingTime);
                o.clearingMoney = o.clearingState === '02' ? money(o) : 0;
            }
        });
    }

    function shopOf(user) {
        return (db.mallShops || []).find(function (s) { return str(s.userId) === user.id && str(s.goStates) === '1'; });
    }

    function money(o) {
        return round2(num(o.orderNum, 0) + num(o.postage, 0));
    }

    function clearingOf(o) {
        return str(o.clearingState) || '00';
    }

    /** The paid mall orders of the user's shop, newest first. */
    function ordersOf(user) {
        ready();
        const shop = shopOf(user);
        if (!shop) return [];
        return db.mallOrders
            .filter(function (o) {
                return o.orderType === '3' && str(o.shopId) === str(shop.id) && ['1', '2', '3', '4'].indexOf(str(o.orderState)) >= 0;
            })
            .sort(function (a, b) {
                return str(b.createTime).localeCompare(str(a.createTime)) || num(b.id, 0) - num(a.id, 0);
            });
    }

    function orderOf(user, id) {
        const key = str(id).trim();
        return ordersOf(user).find(function (o) { return o.id === key; });
    }

    function storeView(o) {
        return Object.assign({}, o, {
            goodsMainPic: str(o.goodsPic),
            payType: str(o.payType),
            clearingState: clearingOf(o)
        });
    }

    function pics(c) {
        return { commPic1: str(c.commPic1), commPic2: str(c.commPic2), commPic3: str(c.commPic3), commPic4: str(c.commPic4) };
    }

    /** Buyers' comments on the user's shop's orders, newest first, each with its order. */
    function commentsOf(user) {
        const orders = ordersOf(user);
        const list = [];
        db.userComments.forEach(function (c) {
            const o = orders.find(function (x) { return x.id === str(c.orderId); });
            if (o) list.push({ comment: c, order: o });
        });
        return list.sort(function (a, b) { return str(b.comment.createTime).localeCompare(str(a.comment.createTime)); });
    }

    function pageReply(list, json) {
        const page = api.pageOf(list, api.pageArgs(json));
        return api.ok({ current: page.current, size: page.size, total: page.total, records: page.records });
    }

    api.route('/mall/webapi/rhHappygo/queryGo', function (req) {
        const shop = shopOf(req.user);
        if (!shop) return api.fail('1005', '您还没有开通店铺');
        return api.shopPage(shop);
    });

    api.route('/mall/webapi/goodsorder/appQueryListPageMerchant', function (req) {
        const args = api.pageArgs(req.json);
        const states = TO_SHOW[str(args.condition.isOrder).trim()] || TO_SHOW['0'];
        const list = ordersOf(req.user).filter(function (o) { return states.indexOf(str(o.orderState)) >= 0; });
        return api.listReply(list.map(storeView), args);
    });

    api.route('/mall/pubapi/app/selectDic', function (req) {
        const type = str(req.params.dicType).trim();
        const list = type === 'EXPRESSAGE_CODE' ? (db.expressCompanies || []).map(function (c) {
            return { code: str(c.code), codeText: str(c.name) };
        }) : [];
        const data = {};
        data[type] = list;
        return api.ok(data);
    });

    api.route('/mall/webapi/goodsorder/modifyApp', function (req) {
        const p = req.params;
        const o = orderOf(req.user, p.id);
        if (!o) return api.fail('1005', '订单不存在');
        if (str(o.orderState) !== '1') return api.fail('1005', '该订单不是待发货状态');
        const code = str(p.courierCode).trim().toLowerCase();
        const company = (db.expressCompanies || []).find(function (c) { return str(c.code).toLowerCase() === code; });
        if (!company) return api.fail('1005', '请选择物流公司');
        if (str(p.courierNo).trim() === '') return api.fail('1005', '请填写运单号');
        o.courierCode = str(company.code);
        o.courierCompany = str(company.name);
        o.courierNo = str(p.courierNo).trim();
        o.courierRemarks = str(p.courierRemarks);
        o.shipmentsTime = api.now();
        k.setState(o, '2');
        return api.ok(null, '发货成功');
    });

    api.route('/mall/webapi/goodsorder/applyforClearingApp', function (req) {
        const o = orderOf(req.user, req.params.id);
        if (!o) return api.fail('1005', '订单不存在');
        if (['3', '4'].indexOf(str(o.orderState)) < 0) return api.fail('1005', '买家确认收货后才能申请结算');
        if (['00', '06'].indexOf(clearingOf(o)) < 0) return api.fail('1005', '该订单已结算');
        o.clearingState = '02';
        o.clearingTime = api.now();
        o.clearingMoney = money(o);
        return api.ok(null, '结算成功');
    });

    api.route('/mall/webapi/findAccountNumber', function (req) {
        const orders = ordersOf(req.user);
        const all = round2(orders.reduce(function (s, o) { return s + money(o); }, 0));
        const settled = round2(orders.reduce(function (s, o) { return s + (clearingOf(o) === '02' ? num(o.clearingMoney, 0) : 0); }, 0));
        return api.ok({ allAccount: String(all), tureAccount: String(settled), falseAccount: String(round2(all - settled)) });
    });

    api.route('/mall/webapi/selectHappygoAccLogList', function (req) {
        const list = ordersOf(req.user)
            .filter(function (o) { return clearingOf(o) === '02'; })
            .sort(function (a, b) { return str(b.clearingTime).localeCompare(str(a.clearingTime)); })
            .map(function (o) {
                return {
                    moneyBalanceEnd: num(o.clearingMoney, 0),
                    rhGoodsOrder: { orderNo: o.orderNo, orderNum: num(o.orderNum, 0), postage: num(o.postage, 0) },
                    rhMicromallOrder: { updateTime: str(o.clearingTime) }
                };
            });
        return pageReply(list, req.json);
    });

    api.route('/mall/webapi/userComment/selectAppHappygoList', function (req) {
        const args = api.pageArgs(req.json);
        const replied = str(args.condition.isComment).trim() === '1';
        const list = commentsOf(req.user)
            .filter(function (x) { return (str(x.comment.busBack) !== '') === replied; })
            .map(function (x) {
                const c = x.comment;
                const o = x.order;
                return Object.assign({
                    id: c.id,
                    comment: str(c.comment),
                    commStar: num(c.commStar, 0),
                    busBack: str(c.busBack),
                    rhGoodsOrder: { orderNo: o.orderNo, goodsNum: num(o.goodsNum, 1), orderNum: num(o.orderNum, 0), updateTime: str(c.createTime) },
                    rhHappygoGoods: { goodsName: o.goodsName, goodsMainPic: str(o.goodsPic) }
                }, pics(c));
            });
        return pageReply(list, req.json);
    });

    api.route('/mall/pubapi/userComment/selectCommentOne', function (req) {
        const c = db.userComments.find(function (x) { return str(x.id) === str(req.params.id).trim(); });
        if (!c) return api.fail('1005', '评论不存在');
        return api.ok(Object.assign({ id: c.id, comment: str(c.comment), commStar: num(c.commStar, 0), busBack: str(c.busBack) }, pics(c)));
    });

    api.route('/mall/webapi/userComment/replyHappygoComment', function (req) {
        const id = str(req.json.id).trim();
        const found = commentsOf(req.user).find(function (x) { return str(x.comment.id) === id; });
        if (!found) return api.fail('1005', '评论不存在');
        const c = found.comment;
        if (str(c.busBack) !== '') return api.fail('1005', '该评论已回复');
        if (str(req.json.busBack).trim() === '') return api.fail('1005', '请填写回复内容');
        c.busBack = str(req.json.busBack).trim();
        c.busBackTime = api.now();
        return api.ok(Object.assign({ id: c.id, comment: c.comment, commStar: num(c.commStar, 0), busBack: c.busBack }, pics(c)), '回复成功');
    });
};
