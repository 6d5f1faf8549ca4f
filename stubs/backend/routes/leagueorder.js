'use strict';
/*
 * League orders: paying a league merchant's bill in the store, the member's orders by state,
 * cancelling, the WeChat parameters of an unpaid order, and commenting on a paid order.
 *
 *   B /rhzt/webapi/rhbusiness/insertorder           busId, payType, orderNum, balanceNum,
 *                                                   [ordinaryDrill, discountDrill] -> the order
 *       payType 1: balanceNum 乐享金 (account_point) is taken now, the rest is left to WeChat and
 *                  the order waits unpaid (payStatus 0) for PAY_MINUTES;
 *       payType 2: 乐享金 pays all of orderNum (payStatus 6);
 *       payType 5: orderNum whole diamonds, from discount_diamond (discountDrill 1) first, then
 *                  account_diamond (ordinaryDrill 1) (payStatus 6).
 *       1005 bad input, 1010 not enough 乐享金 / 乐钻.
 *   B /rhzt/webapi/rhbusinessorder/selectorder      query payStatus (none: all), JSON {current, size}
 *                                                   -> {current, total, records} newest first
 *   B /rhzt/webapi/rhbusinessorder/queryOrderDetail orderId (the record id) -> {busData, orderData}
 *   B /rhzt/webapi/rhbusinessorder/cancelorder      orderNo (the record id or its orderNo): an unpaid
 *                                                   order becomes cancelled (9), its 乐享金 returned
 *   B /rhzt/pubapi/wapPaybusiness                   state = orderNo of an unpaid order -> WeChat pay
 *                                                   parameters (placeholders: nothing here reaches
 *                                                   WeChat, so the order stays unpaid)
 *   M /mall/pubapi/rhbusiness/query                 id -> the merchant ({busName, picUrl, ...})
 *   M /mall/webapi/userComment/add                  orderId (orderNo), busId, commStar 1-5, comment,
 *                                                   commPic ("url, url") -> the order becomes
 *                                                   finished (8); the comment is kept in
 *                                                   db.businessComments (commType "1"), which
 *                                                   routes/league.js serves as the merchant's
 *                                                   comments
 *
 * payStatus: 0 unpaid, 2 to use, 6 to comment, 8 finished, 9 cancelled. An unpaid order whose
 * orderTimingTime has passed is cancelled the next time any of these routes runs. In list rows
 * payNo and payDate carry the merchant's address and picture, which is where the list row shows
 * them; queryOrderDetail gives the real payment date.
 *
 * Seed: data.json "leagueOrders" (orders of the second seed user in every state; an unpaid seed
 * order gets its deadline a day after start).
 */
module.exports = function (api) {
    const db = api.db;
    const PAY_MINUTES = 15;
    const SEED_PAY_MINUTES = 24 * 60;
    const STATES = { '0': '待支付', '2': '待使用', '6': '待评价', '8': '已完成', '9': '已取消' };

    db.leagueOrders = db.leagueOrders || [];
    db.businessComments = db.businessComments || [];

    function later(minutes) {
        return api.now(new Date(Date.now() + minutes * 60000));
    }

    db.leagueOrders.forEach(function (o) {
        if (api.str(o.payStatus) === '0' && !o.orderTimingTime) o.orderTimingTime = later(SEED_PAY_MINUTES);
    });

    function merchant(id) {
        return db.merchants.find(function (m) { return api.str(m.id) === api.str(id); });
    }

    function payTypeName(o) {
        if (api.str(o.payType) === '5') return '乐钻支付';
        if (api.str(o.payType) === '2') return '乐享金支付';
        return api.num(o.balanceNum, 0) > 0 ? '乐享金+微信支付' : '微信支付';
    }

    /** Gives back what an order took from the member's accounts. */
    function refund(o) {
        const u = api.findUserById(o.userId);
        if (!u) return;
        u.account_point = api.round2(api.num(u.account_point, 0) + api.num(o.balanceNum, 0));
        u.account_diamond = api.round2(api.num(u.account_diamond, 0) + api.num(o.diamondNum, 0));
        u.discount_diamond = api.round2(api.num(u.discount_diamond, 0) + api.num(o.discountDiamondNum, 0));
    }

    function cancel(o) {
        refund(o);
        o.payStatus = '9';
    }

    /** Unpaid orders past their deadline are cancelled. */
    function expire() {
        const t = api.now();
        db.leagueOrders.forEach(function (o) {
            if (api.str(o.payStatus) === '0' && api.str(o.orderTimingTime) <= t) cancel(o);
        });
    }

    function ordersOf(user) {
        return db.leagueOrders.filter(function (o) { return o.userId === user.id; });
    }

    function findOrder(user, key) {
        return ordersOf(user).find(function (o) {
            return o.id === api.str(key) || o.orderNo === api.str(key);
        });
    }

    function record(o) {
        const m = merchant(o.busId) || {};
        return {
            id: o.id,
            busId: o.busId,
            orderNo: o.orderNo,
            orderRemark: m.busName,
            orderTimingTime: o.orderTimingTime || '',
            payNo: m.busAddress,
            payDate: m.picUrl,
            payType: api.str(o.payType),
            payTypeMc: payTypeName(o),
            payStatus: api.str(o.payStatus),
            payStatesMc: STATES[api.str(o.payStatus)] || '',
            orderNum: api.num(o.orderNum, 0),
            servicePrice: Math.round(api.num(m.servicePrice, 0))
        };
    }

    function newOrderNo() {
        return 'LM' + api.now().replace(/\D/g, '') + String(Math.floor(Math.random() * 10000)).padStart(4, '0');
    }

    api.route('/rhzt/webapi/rhbusiness/insertorder', function (req) {
        expire();
        const p = req.params;
        const u = req.user;
        const m = merchant(p.busId);
        if (!m) return api.fail('1005', '商家不存在');
        const payType = api.str(p.payType);
        const amount = api.num(p.orderNum, NaN);
        if (!(amount > 0) || Math.abs(Math.round(amount * 100) - amount * 100) > 1e-6) return api.fail('1005', '请输入正确的金额');
        const o = {
            id: api.newId(),
            orderNo: newOrderNo(),
            userId: u.id,
            busId: api.str(m.id),
            payType: payType,
            orderNum: amount,
            balanceNum: 0,
            payNum: 0,
            diamondNum: 0,
            discountDiamondNum: 0,
            createTime: api.now(),
            payDate: ''
        };
        if (payType === '5') {
            if (amount !== Math.floor(amount)) return api.fail('1005', '乐钻数量须为整数');
            const useDiscount = api.str(p.discountDrill) === '1';
            const useOrdinary = api.str(p.ordinaryDrill) === '1';
            if (!useDiscount && !useOrdinary) return api.fail('1005', '请选择乐钻或折扣乐钻');
            const discount = useDiscount ? api.num(u.discount_diamond, 0) : 0;
            const ordinary = useOrdinary ? api.num(u.account_diamond, 0) : 0;
            if (discount + ordinary < amount) return api.fail('1010', '乐钻余额不足');
            o.discountDiamondNum = Math.min(discount, amount);
            o.diamondNum = api.round2(amount - o.discountDiamondNum);
        } else if (payType === '1' || payType === '2') {
            const balance = payType === '2' ? amount : api.num(p.balanceNum, 0);
            if (balance < 0 || balance > amount) return api.fail('1005', '抵用金额有误');
            if (balance > api.num(u.account_point, 0)) return api.fail('1010', '乐享金余额不足');
            o.balanceNum = api.round2(balance);
            o.payNum = api.round2(amount - balance);
        } else {
            return api.fail('1005', '不支持的支付方式');
        }
        u.account_point = api.round2(api.num(u.account_point, 0) - o.balanceNum);
        u.discount_diamond = api.round2(api.num(u.discount_diamond, 0) - o.discountDiamondNum);
        u.account_diamond = api.round2(api.num(u.account_diamond, 0) - o.diamondNum);
        if (o.payNum > 0) {
            o.payStatus = '0';
            o.orderTimingTime = later(PAY_MINUTES);
        } else {
            o.payStatus = '6';
            o.payDate = o.createTime;
        }
        db.leagueOrders.push(o);
        api.log('LEAGUEORDER ' + o.orderNo + ' user ' + u.id + ' bus ' + o.busId + ' type ' + payType + ' ' + amount + ' -> ' + o.payStatus);
        return api.ok(record(o), o.payStatus === '0' ? '下单成功' : '支付成功');
    });

    api.route('/rhzt/webapi/rhbusinessorder/selectorder', function (req) {
        expire();
        const state = api.str(req.params.payStatus);
        const all = state === '' || state === 'null' || state === '10';
        const list = ordersOf(req.user)
            .filter(function (o) { return all || api.str(o.payStatus) === state; })
            .sort(function (a, b) { return api.compareValues(b.createTime, a.createTime) || api.compareValues(b.id, a.id); })
            .map(record);
        const page = api.pageOf(list, api.pageArgs(req.json));
        return api.ok({ current: page.current, total: page.total, size: page.size, pages: page.pages, records: page.records });
    });

    api.route('/rhzt/webapi/rhbusinessorder/queryOrderDetail', function (req) {
        expire();
        const o = findOrder(req.user, req.params.orderId);
        if (!o) return api.fail('1005', '订单不存在');
        const m = merchant(o.busId) || {};
        return api.ok({
            busData: {
                id: api.str(m.id),
                busName: m.busName,
                busTel: m.busTel,
                busAddress: m.busAddress,
                picUrl: m.picUrl,
                servicePrice: api.str(m.servicePrice)
            },
            orderData: {
                orderNo: o.orderNo,
                payType: api.str(o.payType),
                payTypeMc: payTypeName(o),
                payStatesMc: STATES[api.str(o.payStatus)] || '',
                createTime: o.createTime,
                payDate: o.payDate || '',
                orderNum: api.num(o.orderNum, 0),
                payNum: api.num(o.payNum, 0),
                balanceNum: String(api.num(o.balanceNum, 0)),
                servicePrice: api.num(m.servicePrice, 0)
            }
        });
    });

    api.route('/rhzt/webapi/rhbusinessorder/cancelorder', function (req) {
        expire();
        const o = findOrder(req.user, req.params.orderNo);
        if (!o) return api.fail('1005', '订单不存在');
        if (api.str(o.payStatus) !== '0') return api.fail('1005', '该订单不能取消');
        cancel(o);
        return api.ok(null, '取消成功');
    });

    api.route('/rhzt/pubapi/wapPaybusiness', function (req) {
        expire();
        const no = api.str(req.params.state);
        const o = db.leagueOrders.find(function (x) { return x.orderNo === no; });
        if (!o) return api.fail('1005', '订单不存在');
        if (api.str(o.payStatus) !== '0') return api.fail('1005', '订单不是待支付状态');
        return api.wechatPayParams(o.orderNo);
    });

    api.route('/mall/pubapi/rhbusiness/query', function (req) {
        const m = merchant(req.params.id);
        if (!m) return api.fail('1005', '商家不存在');
        return api.ok(m);
    });

    api.route('/mall/webapi/userComment/add', function (req) {
        expire();
        const p = req.params;
        const o = findOrder(req.user, p.orderId);
        if (!o || (api.str(p.busId) !== '' && api.str(p.busId) !== o.busId)) return api.fail('1005', '订单不存在');
        if (api.str(o.payStatus) !== '6') return api.fail('1005', '该订单不能评价');
        const star = api.num(p.commStar, 0);
        if (!(star >= 1 && star <= 5)) return api.fail('1005', '请为服务评分');
        if (api.str(p.comment).trim() === '') return api.fail('1005', '请输入评论内容');
        const pics = api.str(p.commPic).split(',').map(function (s) { return s.trim(); }).filter(Boolean).slice(0, 4);
        const c = {
            id: api.newId(),
            busId: o.busId,
            commType: '1',
            orderId: o.id,
            orderNo: o.orderNo,
            userId: req.user.id,
            commentMobile: req.user.mobile,
            commentPic: req.user.wx_head_image || '',
            commStar: star,
            comment: api.str(p.comment),
            busBack: '',
            isReturn: '0',
            createTime: api.now()
        };
        for (let i = 0; i < 4; i++) c['commPic' + (i + 1)] = pics[i] || '';
        db.businessComments.push(c);
        o.payStatus = '8';
        return api.ok(null, '评价成功');
    });
};
