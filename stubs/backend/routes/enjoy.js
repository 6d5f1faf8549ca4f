'use strict';
/*
 * The enjoy space (乐享空间): its goods by category and page, a goods item, and the activities
 * members join, queue in and redeem.
 *
 *   B /rhzt/pubapi/rhgoodstype/selectParent    parentId "0" -> the first-level categories, each with
 *                                              its sub-categories in node (and itself in parent);
 *                                              another parentId (typeNum or id) -> its sub-categories
 *   B /rhzt/pubapi/rhgoods/queryListPage       JSON {current, size, orderByField, condition:{sortTwo}}
 *                                              -> the goods on show (isShow "1") of that category
 *                                              (sub-category, or first level), all when empty;
 *                                              orderByField "" newest first, "goods_sales" best
 *                                              selling first, "goods_all" lowest price first;
 *                                              data: the page, current and count beside it
 *   B /rhzt/pubapi/rhgoods/query               id -> one goods item (GoodsBean); 1005 unknown or off
 *                                              show
 *   B /rhzt/webapi/rhgoods/query               id -> the same with userCanBuyAFew: "-1" without a
 *                                              purchase limit (purchaseAstrict "-1"), else the limit
 *                                              less what the user ordered before (not cancelled)
 *   B /rhzt/webapi/goodsorder/insert           joins activity busId. An activity of type "1" (the
 *                                              enjoy-order screen) costs activityNum 乐购币 and needs
 *                                              addressId: payType 2 with isAccountPayNum 1 and
 *                                              accountPayNum >= activityNum pays it from
 *                                              account_money and gives rabateNum 乐享金; payType 1
 *                                              leaves it unpaid for WeChat (never paid here). Any
 *                                              other type costs activityNum * (100 + servicePoint)
 *                                              / 100 of the account its tradeType names ("0"
 *                                              乐购币, "1" 乐享金, "2" 乐钻), taken at once. isShare
 *                                              "0" keeps shareNo as the order's remark. data: the
 *                                              orderNo; order: the order (GoodsOrderBean). 1005
 *                                              unknown, ended, members-only (memberType "1" needs
 *                                              member_type 2 or more), short of money, no address
 *   B /rhzt/pubapi/wapPayactivity              state = orderNo of an unpaid activity order -> WeChat
 *                                              pay parameters (placeholders)
 *   B /rhzt/webapi/goodsorder/myparticipationPage  GET activityId, pageSize, pageNum -> the user's
 *                                              paid orders of that activity, newest first; data
 *                                              the page, current and total beside it
 *   B /rhzt/pubapi/goodsorder/rankingHaChangeListPage  GET activityId, type, pageSize, pageNum ->
 *                                              type "1": paid orders still queued (queuState 0 or
 *                                              1) by ranking; type "2": redeemed ones (2), latest
 *                                              first; mobiles shown masked
 *   B /rhzt/pubapi/avtivity/select             GET id -> the activity with its redeem terms
 *                                              (RedeemNowBean: isDiamond, secNum, successRabateNum)
 *   B /rhzt/webapi/goodsorder/secnum           orderNo, orderCoin (乐享金), orderDiamonds (乐钻) ->
 *                                              redeems a queued order that has reached the front:
 *                                              takes secNum, 乐享金 first and then 乐钻 (only where
 *                                              isDiamond is "1"), gives successRabateNum 乐购币, and
 *                                              the order's queuState becomes 2 with promotedTime.
 *                                              1005 unknown order, not yet at the front, redeemed,
 *                                              too little offered, short of 乐享金 / 乐钻
 *
 * The queue: every paid order of an activity gets the next ranking (1, 2, ...). An order not yet
 * redeemed is ready to redeem (queuState 1) once the activity has ranking * queueStep paid orders,
 * otherwise it waits (0); redeemed orders are 2. queueStep, secNum, successRabateNum and isDiamond
 * come from data.json "activityTerms" (default: 2, 0, 0, "0").
 *
 * Activity orders are kept in db.mallOrders (see routes/order.js) with orderType "2", goodsId the
 * activity id, buyType the activity type, numType the trade type, orderNum activityNum; paid ones
 * are orderState 4 (the activity-order screen) or 1 (the enjoy-order screen, which ships to an
 * address).
 *
 * Seed: "enjoyGoodsTypes" (the category tree), "enjoyGoodsInfo" (prices, stock, limit, details of
 * the enjoyGoods records by id), "enjoyGoodsMore" (more enjoy goods), "activityTerms",
 * "activityOrders" (paid orders of seed users in the queue of activity 60001).
 */
module.exports = function (api) {
    const db = api.db;
    const str = api.str;
    const num = api.num;
    const round2 = api.round2;
    const k = require('./order.js').kit(api);

    const info = db.enjoyGoodsInfo || {};
    db.enjoyGoods.forEach(function (g) {
        const more = info[g.id] || {};
        Object.keys(more).forEach(function (f) {
            if (g[f] === undefined) g[f] = more[f];
        });
    });
    (db.enjoyGoodsMore || []).forEach(function (g) {
        if (!db.enjoyGoods.some(function (x) { return x.id === g.id; })) db.enjoyGoods.push(Object.assign({}, g));
    });
    db.activityTerms = db.activityTerms || {};

    const ACCOUNTS = {
        '0': { field: 'account_money', name: '乐购币' },
        '1': { field: 'account_point', name: '乐享金' },
        '2': { field: 'account_diamond', name: '乐钻' }
    };

    function terms(activityId) {
        const t = db.activityTerms[activityId] || {};
        return {
            isDiamond: str(t.isDiamond) || '0',
            secNum: num(t.secNum, 0),
            successRabateNum: num(t.successRabateNum, 0),
            queueStep: Math.max(1, num(t.queueStep, 2))
        };
    }

    function activityOf(id) {
        return db.activities.find(function (a) { return a.id === str(id).trim(); });
    }

    function goodsView(g) {
        return Object.assign({
            goodsJdPrice: '0',
            goodsOriginalPrice: '0',
            postage: '0',
            inventory: '0',
            purchaseAstrict: '-1',
            goodsSales: '0',
            goodsDetails: '',
            moneyType: '0',
            goodsAll: '0'
        }, g);
    }

    function shownGoods(id) {
        const g = db.enjoyGoods.find(function (x) { return x.id === str(id).trim(); });
        return g && str(g.isShow) === '1' ? g : null;
    }

    function maskTel(tel) {
        const t = str(tel);
        return t.length === 11 ? t.substring(0, 3) + '****' + t.substring(7) : t;
    }

    /** Paid (not cancelled) orders of an activity. */
    function paidOrders(activityId) {
        return db.mallOrders.filter(function (o) {
            return o.orderType === '2' && o.goodsId === activityId && str(o.payFinishTime) !== '' && str(o.orderState) !== '5';
        });
    }

    /** Sets queuState on the activity's paid orders that are not redeemed. */
    function requeue(activityId) {
        const paid = paidOrders(activityId);
        const step = terms(activityId).queueStep;
        paid.forEach(function (o) {
            if (str(o.queuState) === '2') return;
            o.queuState = paid.length >= num(o.ranking, 0) * step ? '1' : '0';
        });
    }

    /** Marks an activity order paid: its place in the queue, and the queue moves on. */
    function paid(o, state) {
        o.payFinishTime = api.now();
        o.ranking = paidOrders(o.goodsId).reduce(function (m, x) { return Math.max(m, num(x.ranking, 0)); }, 0) + 1;
        o.queuState = '0';
        k.setState(o, state);
        requeue(o.goodsId);
    }

    function newActivityOrder(user, act, fields, address) {
        const o = k.newOrder(user, Object.assign({
            orderType: '2',
            goodsId: act.id,
            goodsName: act.title,
            goodsPic: act.indexPic,
            goodsSubheading: str(act.subtitle),
            goodsNum: 1,
            buyType: str(act.type),
            unitAmount: num(act.activityNum, 0),
            orderNum: num(act.activityNum, 0)
        }, fields), address);
        o.orderMoney = (str(o.numType) === '0' ? '¥' + o.orderNum : o.orderNum + ACCOUNTS[str(o.numType)].name);
        return o;
    }

    function pageReply(list, req) {
        const args = { current: Math.max(1, num(req.params.pageNum, 1)), size: Math.max(1, num(req.params.pageSize, 20)) };
        return api.listReply(list, args);
    }

    // seed queue orders of data.json "activityOrders"
    (db.activityOrders || []).forEach(function (s) {
        const user = api.findUserById(s.userId);
        const act = activityOf(s.activityId);
        if (!user || !act || db.mallOrders.some(function (o) { return o.id === s.id; })) return;
        const o = newActivityOrder(user, act, { id: s.id, orderId: s.id, orderNo: s.orderNo, numType: str(act.type) === '1' ? '0' : str(act.tradeType) });
        o.createTime = s.payFinishTime;
        o.orderTimingTime = s.payFinishTime;
        o.payFinishTime = s.payFinishTime;
        o.payType = '2';
        o.payTypeName = ACCOUNTS[o.numType].name + '支付';
        o.ranking = num(s.ranking, 0);
        o.remarky = str(s.remarky);
        o.promotedTime = str(s.promotedTime);
        o.queuState = o.promotedTime !== '' ? '2' : '0';
        k.setState(o, str(act.type) === '1' ? '1' : '4');
    });
    Array.from(new Set(db.mallOrders.filter(function (o) { return o.orderType === '2'; }).map(function (o) { return o.goodsId; })))
        .forEach(requeue);

    // ------------------------------------------------------------ goods

    api.route('/rhzt/pubapi/rhgoodstype/selectParent', function (req) {
        const parentId = str(req.params.parentId).trim() || '0';
        const top = (db.enjoyGoodsTypes || []).slice().sort(api.bySort);
        function node(t, parent) {
            return { id: t.id, typeName: t.typeName, typeNum: t.typeNum, typePic: str(t.typePic), parentId: parent };
        }
        if (parentId === '0') {
            return api.ok(top.map(function (t) {
                const view = node(t, '0');
                view.parent = node(t, '0');
                view.node = (t.node || []).slice().sort(api.bySort).map(function (n) { return node(n, t.typeNum); });
                return view;
            }));
        }
        const parent = top.find(function (t) { return t.typeNum === parentId || t.id === parentId; });
        if (!parent) return api.fail('1005', '分类不存在');
        return api.ok((parent.node || []).slice().sort(api.bySort).map(function (n) { return node(n, parent.typeNum); }));
    });

    api.route('/rhzt/pubapi/rhgoods/queryListPage', function (req) {
        const args = api.pageArgs(req.json);
        const type = str(args.condition.sortTwo).trim();
        const field = str(req.json.orderByField).trim();
        const list = db.enjoyGoods
            .filter(function (g) { return str(g.isShow) === '1'; })
            .filter(function (g) { return type === '' || str(g.sortTwo) === type || str(g.sortOne) === type; })
            .map(goodsView)
            .sort(function (a, b) {
                if (field === '') return str(b.createTime).localeCompare(str(a.createTime));
                if (field === 'goods_sales') return api.compareValues(b.goodsSales, a.goodsSales);
                return api.compareValues(a[api.camelCase(field)], b[api.camelCase(field)]);
            });
        return api.listReply(list, args);
    });

    api.route('/rhzt/pubapi/rhgoods/query', function (req) {
        const g = shownGoods(req.params.id);
        if (!g) return api.fail('1005', '商品不存在或已下架');
        return api.ok(goodsView(g));
    });

    api.route('/rhzt/webapi/rhgoods/query', function (req) {
        const g = shownGoods(req.params.id);
        if (!g) return api.fail('1005', '商品不存在或已下架');
        k.expire();
        const view = goodsView(g);
        const limit = num(view.purchaseAstrict, -1);
        view.userCanBuyAFew = limit < 0 ? '-1' : String(Math.max(0, limit - k.bought(req.user, '1', g.id)));
        return api.ok(view);
    });

    // ------------------------------------------------------------ activities

    api.route('/rhzt/webapi/goodsorder/insert', function (req) {
        k.expire();
        const p = req.params;
        const u = req.user;
        const act = activityOf(p.busId);
        if (!act || num(act.isShow, 0) !== 1) return api.fail('1005', '活动不存在');
        if (num(act.state, 0) !== 1 || (str(act.endTime) !== '' && act.endTime < api.now())) return api.fail('1005', '活动已结束');
        if (str(act.memberType) === '1' && num(u.member_type, 1) < 2) return api.fail('1005', '该活动仅限会员参加');
        const price = num(act.activityNum, 0);
        const remark = str(p.isShare) === '0' ? str(p.shareNo).trim() : '';

        if (str(act.type) !== '1') {
            const account = ACCOUNTS[str(act.tradeType)] || ACCOUNTS['0'];
            const need = round2(price * (100 + num(act.servicePoint, 0)) / 100);
            if (num(u[account.field], 0) + 0.001 < need) return api.fail('1005', account.name + '不足');
            u[account.field] = round2(num(u[account.field], 0) - need);
            const o = newActivityOrder(u, act, { numType: str(act.tradeType) || '0', remarky: remark });
            o.accountPayNum = need;
            o.payType = '2';
            o.payTypeName = account.name + '支付';
            paid(o, '4');
            return api.ok(o.orderNo, '报名成功', { order: k.goodsOrderView(o), orderNo: o.orderNo, busId: act.id });
        }

        const address = k.addressOf(u, p.addressId);
        if (!address) return api.fail('1005', '请选择收货地址');
        const payType = str(p.payType);
        const accountPay = str(p.isAccountPayNum) === '1' ? round2(num(p.accountPayNum, 0)) : 0;
        if (accountPay < 0 || accountPay > num(u.account_money, 0) + 0.001) return api.fail('1005', '乐购币不足');
        if (payType === '2') {
            if (accountPay + 0.005 < price) return api.fail('1005', '乐购币不足，请选择微信支付');
            const o = newActivityOrder(u, act, { numType: '0', remarky: remark }, address);
            u.account_money = round2(num(u.account_money, 0) - price);
            u.account_point = round2(num(u.account_point, 0) + num(act.rabateNum, 0));
            o.accountPayNum = price;
            o.payType = '2';
            o.payTypeName = '乐购币支付';
            paid(o, '1');
            return api.ok(o.orderNo, '报名成功', { order: k.goodsOrderView(o), orderNo: o.orderNo, busId: act.id });
        }
        if (payType === '1') {
            const o = newActivityOrder(u, act, { numType: '0', remarky: remark }, address);
            o.payType = '1';
            o.pendingPay = { accountPayNum: accountPay };
            return api.ok(o.orderNo, '请完成微信支付', { order: k.goodsOrderView(o), orderNo: o.orderNo, busId: act.id });
        }
        return api.fail('1005', '请选择支付方式');
    });

    api.route('/rhzt/pubapi/wapPayactivity', function (req) {
        return k.wechatPay(req, ['2']);
    });

    api.route('/rhzt/webapi/goodsorder/myparticipationPage', function (req) {
        k.expire();
        const activityId = str(req.params.activityId).trim();
        const list = paidOrders(activityId)
            .filter(function (o) { return o.userId === req.user.id; })
            .sort(function (a, b) { return str(b.payFinishTime).localeCompare(str(a.payFinishTime)) || num(b.ranking, 0) - num(a.ranking, 0); })
            .map(k.goodsOrderView);
        return pageReply(list, req);
    });

    api.route('/rhzt/pubapi/goodsorder/rankingHaChangeListPage', function (req) {
        const activityId = str(req.params.activityId).trim();
        const redeemed = str(req.params.type) === '2';
        const list = paidOrders(activityId)
            .filter(function (o) { return (str(o.queuState) === '2') === redeemed; })
            .sort(function (a, b) {
                return redeemed ? str(b.promotedTime).localeCompare(str(a.promotedTime)) : num(a.ranking, 0) - num(b.ranking, 0);
            })
            .map(function (o) {
                const view = k.goodsOrderView(o);
                view.userTel = maskTel(o.userTel);
                view.contactsTel = maskTel(o.contactsTel);
                view.receiveAddress = '';
                return view;
            });
        return pageReply(list, req);
    });

    api.route('/rhzt/pubapi/avtivity/select', function (req) {
        const act = activityOf(req.params.id);
        if (!act) return api.fail('1005', '活动不存在');
        const t = terms(act.id);
        return api.ok(Object.assign({}, act, {
            isDiamond: t.isDiamond,
            secNum: t.secNum,
            successRabateNum: t.successRabateNum
        }));
    });

    api.route('/rhzt/webapi/goodsorder/secnum', function (req) {
        const p = req.params;
        const u = req.user;
        const o = k.findOrder(u, p.orderNo);
        if (!o || o.orderType !== '2' || str(o.payFinishTime) === '' || str(o.orderState) === '5') return api.fail('1005', '订单不存在');
        if (str(o.queuState) === '2') return api.fail('1005', '该订单已兑换');
        if (str(o.queuState) !== '1') return api.fail('1005', '还在排队中，暂不能兑换');
        const t = terms(o.goodsId);
        const coin = num(p.orderCoin, 0);
        const diamonds = num(p.orderDiamonds, 0);
        if (coin < 0 || diamonds < 0) return api.fail('1005', '兑换数量错误');
        if (t.isDiamond !== '1' && diamonds > 0) return api.fail('1005', '该活动只能用乐享金兑换');
        if (coin > num(u.account_point, 0) + 0.001) return api.fail('1005', '乐享金不足');
        if (diamonds > num(u.account_diamond, 0) + 0.001) return api.fail('1005', '乐钻不足');
        if (coin + diamonds + 0.005 < t.secNum) return api.fail('1005', '兑换需要' + t.secNum + (t.isDiamond === '1' ? '乐享金或乐钻' : '乐享金'));
        const useCoin = Math.min(coin, t.secNum);
        const useDiamond = round2(Math.min(diamonds, t.secNum - useCoin));
        u.account_point = round2(num(u.account_point, 0) - useCoin);
        u.account_diamond = round2(num(u.account_diamond, 0) - useDiamond);
        u.account_money = round2(num(u.account_money, 0) + t.successRabateNum);
        o.queuState = '2';
        o.promotedTime = api.now();
        return api.ok(null, '兑换成功');
    });
};
