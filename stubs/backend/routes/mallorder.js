'use strict';
/*
 * The member's goods orders by state (商城订单): the list and one order, cancelling, confirming
 * receipt, paying again, the shipment's trace, and commenting on a received mall order.
 *
 *   B /rhzt/webapi/goodsOrder/selectOrderListPage  GET pageNum, pageSize (10), orderState ("" all,
 *                                              else one state) -> the user's orders of
 *                                              db.mallOrders newest first: data {current, size,
 *                                              total, data: [MallOrderListBean.DataBean]}; postage
 *                                              "运费¥x", empty when free; payTypeName "未支付"
 *                                              before payment
 *   B /rhzt/webapi/goodsOrder/selectOrderById  GET id -> data: the order as MallOrderDetailsBean
 *                                              reads it (receiveName, goodsMoney the unit price,
 *                                              orderCoin 乐享金, orderDiamonds 乐钻, accountPayNum
 *                                              乐购币 paid, courierCompany / courierNo /
 *                                              courierCode, shipmentsTime, exchangeDate the
 *                                              receipt time, shopId the goods' shop); buyType "1"
 *                                              when the order has none but ships to an address.
 *                                              1005 unknown order
 *   B /rhzt/webapi/goodsorder/modifybyid       query orderId -> cancels an unpaid order (5). 1005
 *                                              unknown, not unpaid
 *   B /rhzt/webapi/goodsorder/delivery         query orderId -> confirms receipt of a shipped order
 *                                              (2 -> 3), signforTime = now. 1005 unknown, not
 *                                              shipped
 *   B /rhzt/pubapi/wapPayDiamond               state = id of an unpaid miner order (orderType 4)
 *                                              -> WeChat pay parameters (placeholders), as
 *                                              wapPayshop (routes/order.js) and wapPayactivity
 *                                              (routes/enjoy.js) give them by orderNo
 *   B /rhzt/pubapi/goodsorder/myselectCode     GET code (courierNo), type (courierCode) -> the
 *                                              trace of the order shipped with them: data
 *                                              {items: [{tracking_number, carrier_code, status,
 *                                              origin_info: {trackinfo: [{Date, StatusDescription,
 *                                              Details, checkpoint_status}]}}]}, newest first.
 *                                              Steps from shipmentsTime (picked up, left, arrived
 *                                              in the receiver's city, out for delivery at 0, 3,
 *                                              20 and 26 hours) up to now, or up to signforTime
 *                                              and then signed for once received. 1005 no such
 *                                              shipment
 *   M /mall/webapi/goodsorder/selectbyid       GET id -> the order's fields at the top level
 *                                              beside code (busId the goods id, gAname, gApic,
 *                                              gAmoney, receiveName): for its buyer or the owner
 *                                              of the goods' shop, who also gets buyType "1" (kinds
 *                                              of goods) and orderSource (pieces; the store's order
 *                                              detail reads both so). 1005 unknown order
 *   M /mall/webapi/userComment/goodsOrderAdd   orderId, commStar 1-5, comment, commPic ("url, url",
 *                                              up to 4), busType (commType, "4"), busId, goodsId ->
 *                                              comments a received order (3), which becomes
 *                                              finished (4). 1005 unknown order, not to comment,
 *                                              no stars, no words
 *
 * Orders are db.mallOrders (fields: routes/order.js). A shipped order also holds courierCompany,
 * courierCode, courierNo, shipmentsTime; a received one signforTime. Express company names for
 * the trace come from data.json "expressCompanies" [{code, name}], else the order's
 * courierCompany.
 *
 * db.userComments holds the goods comments: {id, userId, commType ("4"), busId (goods id),
 * goodsId, shopId, orderId, orderNo, goodsName, goodsPic, commentMobile, commentPic (the user's
 * head picture), commStar, comment, commPic1-4, busBack, isReturn "0", createTime}.
 *
 * Seed: data.json "mallOrderSeeds", orders of the seed users made on the first request (the
 * goods of routes/shop.js are there by then): {id, userId, goodsId, goodsNum, goodsAmoPayment,
 * addressId, createTime, payFinishTime, shipmentsTime, signforTime, courierCode, courierNo,
 * orderState}; names, prices, receiver and paid amounts are computed as ordering and paying do.
 * api.mallOrdersReady() makes them for other modules (routes/store.js).
 */
module.exports = function (api) {
    const db = api.db;
    const str = api.str;
    const num = api.num;
    const round2 = api.round2;
    const k = require('./order.js').kit(api);

    db.userComments = db.userComments || [];
    let seeded = false;

    function goodsOf(id) {
        return db.goods.find(function (g) { return g.id === str(id); });
    }

    function addressById(id) {
        return db.addresses.find(function (a) { return a.id === str(id); });
    }

    function shopOf(id) {
        return (db.mallShops || []).find(function (s) { return str(s.id) === str(id); });
    }

    /** The unit price as the order detail shows it. */
    function unitText(o) {
        if (o.orderType === '3') {
            if (o.goodsPayType === '62') return o.leDrillAmount + '乐钻';
            if (o.goodsPayType === '61') return o.leDrillAmountDiamond + '乐钻+¥' + o.leDrillAmountRmb;
            return '¥' + o.amountRmb;
        }
        if (str(o.numType) === '1') return o.unitAmount + '乐享金';
        if (str(o.numType) === '2') return o.unitAmount + '乐钻';
        return '¥' + o.unitAmount;
    }

    /** Makes the seeded orders once, priced from their goods like a paid shopOrderAdd. */
    function seed() {
        if (seeded) return;
        seeded = true;
        (db.mallOrderSeeds || []).forEach(function (s) {
            const user = api.findUserById(s.userId);
            const goods = goodsOf(s.goodsId);
            if (!user || !goods || db.mallOrders.some(function (o) { return o.id === str(s.id); })) return;
            const view = api.goodsView(goods);
            const payment = str(s.goodsAmoPayment) || '63';
            const count = Math.max(1, num(s.goodsNum, 1));
            const o = k.newOrder(user, {
                id: str(s.id),
                orderId: str(s.id),
                orderNo: str(s.createTime).replace(/\D/g, '') + str(s.id),
                orderType: '3',
                goodsId: goods.id,
                goodsName: goods.goodsName,
                goodsPic: goods.goodsMainPic,
                goodsSubheading: str(goods.goodsSubheading),
                goodsNum: count,
                shopId: str(goods.goId),
                goodsPayType: payment,
                numType: '',
                amountRmb: view.amountRmb,
                leDrillAmount: view.leDrillAmount,
                leDrillAmountDiamond: view.leDrillAmountDiamond,
                leDrillAmountRmb: view.leDrillAmountRmb,
                unitAmount: payment === '62' ? view.leDrillAmount : (payment === '61' ? view.leDrillAmountRmb : view.amountRmb),
                orderNum: payment === '62' ? 0 : round2((payment === '61' ? view.leDrillAmountRmb : view.amountRmb) * count),
                orderDiamonds: payment === '63' ? 0 : round2((payment === '61' ? view.leDrillAmountDiamond : view.leDrillAmount) * count),
                postage: round2(num(goods.goodsPostage, 0) * count)
            }, addressById(s.addressId));
            o.orderMoney = api.orderMoneyText(o);
            o.createTime = str(s.createTime);
            o.orderTimingTime = str(s.createTime);
            o.payFinishTime = str(s.payFinishTime);
            o.payType = '2';
            o.accountPayNum = round2(num(o.orderNum, 0) + num(o.postage, 0));
            o.ordinaryDrill = o.orderDiamonds;
            o.payTypeName = o.orderDiamonds > 0 ? (o.accountPayNum > 0 ? '乐钻+乐购币' : '乐钻') : '乐购币';
            const company = expressCompany(s.courierCode);
            o.courierCode = str(s.courierCode);
            o.courierCompany = company ? company.name : '';
            o.courierNo = str(s.courierNo);
            o.shipmentsTime = str(s.shipmentsTime);
            o.signforTime = str(s.signforTime);
            k.setState(o, str(s.orderState) || '2');
        });
    }

    function expressCompany(code) {
        const c = str(code).trim().toLowerCase();
        return (db.expressCompanies || []).find(function (x) { return str(x.code).toLowerCase() === c; });
    }

    function ready() {
        seed();
        k.expire();
    }
    api.mallOrdersReady = ready;

    function mine(user, id) {
        const key = str(id).trim();
        return db.mallOrders.find(function (o) { return o.userId === user.id && o.id === key; });
    }

    function listView(o) {
        const postage = num(o.postage, 0);
        return {
            orderId: o.id,
            orderNo: o.orderNo,
            orderState: str(o.orderState),
            orderStateName: o.orderStateName,
            orderType: str(o.orderType),
            orderMoney: str(o.orderMoney) || api.orderMoneyText(o),
            orderTimingTime: str(o.orderTimingTime),
            goodsId: str(o.goodsId),
            goodsName: o.goodsName,
            goodsPic: o.goodsPic,
            goodsNum: num(o.goodsNum, 1),
            payTypeName: str(o.payTypeName) || '未支付',
            postage: postage > 0 ? '运费¥' + postage : '',
            queuState: str(o.queuState),
            buyType: str(o.buyType)
        };
    }

    function detailView(o) {
        const type = str(o.numType);
        const paidInTrade = o.orderType === '2' && type !== '' && type !== '0';
        return {
            orderId: o.id,
            orderNo: o.orderNo,
            orderType: str(o.orderType),
            orderState: str(o.orderState),
            orderStateName: o.orderStateName,
            goodsId: str(o.goodsId),
            shopId: str(o.shopId),
            goodsName: o.goodsName,
            goodsPic: o.goodsPic,
            goodsNum: num(o.goodsNum, 1),
            goodsMoney: unitText(o),
            goodSize: '',
            postage: '¥' + num(o.postage, 0),
            orderMoney: str(o.orderMoney) || api.orderMoneyText(o),
            orderCoin: type === '1' ? Math.round(num(o.orderNum, 0)) : 0,
            orderCoinName: '乐享金',
            orderDiamonds: o.orderType === '3' ? num(o.orderDiamonds, 0) : (type === '2' ? num(o.orderNum, 0) : 0),
            orderDiamondsName: '乐钻',
            accountPayNum: '¥' + (paidInTrade ? 0 : num(o.accountPayNum, 0)),
            otherPayNum: 0,
            otherPayNumName: '¥0',
            payType: str(o.payType),
            payTypeName: str(o.payTypeName),
            buyType: str(o.buyType) || (str(o.addressId) !== '' ? '1' : ''),
            receiveName: str(o.contacts),
            contactsTel: str(o.contactsTel),
            receiveAddress: str(o.receiveAddress),
            courierCompany: str(o.courierCompany),
            courierCode: str(o.courierCode),
            courierNo: str(o.courierNo),
            createTime: str(o.createTime),
            payFinishTime: str(o.payFinishTime),
            shipmentsTime: str(o.shipmentsTime),
            exchangeDate: str(o.signforTime)
        };
    }

    function parseTime(s) {
        return new Date(str(s).replace(' ', 'T'));
    }

    /** The shipment's steps up to now (or to the receipt), newest first. */
    function trace(o) {
        const company = expressCompany(o.courierCode);
        const companyName = company ? company.name : str(o.courierCompany);
        const shop = shopOf(o.shopId);
        const from = shop ? shop.shopName : companyName;
        const address = addressById(o.addressId);
        const names = address ? k.regionNames(address.province, address.city, address.area) : null;
        const city = names ? names[1] : str(o.receiveAddress);
        const area = names ? names[2] : str(o.receiveAddress);
        const received = ['3', '4'].indexOf(str(o.orderState)) >= 0 && str(o.signforTime) !== '';
        const end = received ? parseTime(o.signforTime) : new Date();
        const start = parseTime(o.shipmentsTime);
        const steps = [
            [0, 'pickup', '【' + from + '】已发货，' + companyName + '已揽收'],
            [3, 'transit', '快件已从【' + from + '】发出，下一站【' + city + '】'],
            [20, 'transit', '快件已到达【' + city + '】'],
            [26, 'transit', '【' + area + '】派件员正在为您派件']
        ];
        const list = [];
        steps.forEach(function (s) {
            const t = new Date(start.getTime() + s[0] * 3600000);
            if (t <= end) list.push({ Date: api.now(t), StatusDescription: s[2], Details: city, checkpoint_status: s[1] });
        });
        if (received) {
            list.push({
                Date: api.now(end), StatusDescription: '快件已签收，签收人：' + str(o.contacts), Details: city,
                checkpoint_status: 'delivered'
            });
        }
        return {
            tracking_number: o.courierNo,
            carrier_code: o.courierCode,
            status: received ? 'delivered' : 'transit',
            origin_info: { trackinfo: list.reverse() }
        };
    }

    api.route('/rhzt/webapi/goodsOrder/selectOrderListPage', function (req) {
        ready();
        const state = str(req.params.orderState).trim();
        const list = db.mallOrders
            .filter(function (o) { return o.userId === req.user.id && (state === '' || str(o.orderState) === state); })
            .sort(api.newestFirst)
            .map(listView);
        const page = api.pageOf(list, {
            current: Math.max(1, num(req.params.pageNum, 1)),
            size: Math.max(1, num(req.params.pageSize, 10))
        });
        return api.ok({ current: page.current, size: page.size, total: page.total, data: page.records });
    });

    api.route('/rhzt/webapi/goodsOrder/selectOrderById', function (req) {
        ready();
        const o = mine(req.user, req.params.id);
        if (!o) return api.fail('1005', '订单不存在');
        return api.ok(detailView(o));
    });

    api.route('/rhzt/webapi/goodsorder/modifybyid', function (req) {
        ready();
        const o = mine(req.user, req.params.orderId);
        if (!o) return api.fail('1005', '订单不存在');
        if (str(o.orderState) !== '0') return api.fail('1005', '该订单不能取消');
        k.setState(o, '5');
        return api.ok(null, '取消成功');
    });

    api.route('/rhzt/webapi/goodsorder/delivery', function (req) {
        ready();
        const o = mine(req.user, req.params.orderId);
        if (!o) return api.fail('1005', '订单不存在');
        if (str(o.orderState) !== '2') return api.fail('1005', '该订单不是待收货状态');
        o.signforTime = api.now();
        k.setState(o, '3');
        return api.ok(null, '确认收货成功');
    });

    api.route('/rhzt/pubapi/wapPayDiamond', function (req) {
        ready();
        const o = db.mallOrders.find(function (x) { return x.id === str(req.params.state).trim() && x.orderType === '4'; });
        if (!o) return api.fail('1005', '订单不存在');
        return k.wechatPay({ params: { state: o.orderNo } }, ['4']);
    });

    api.route('/rhzt/pubapi/goodsorder/myselectCode', function (req) {
        ready();
        const code = str(req.params.code).trim();
        const type = str(req.params.type).trim().toLowerCase();
        const o = code === '' ? null : db.mallOrders.find(function (x) {
            return str(x.courierNo) === code && (type === '' || str(x.courierCode).toLowerCase() === type) &&
                str(x.shipmentsTime) !== '';
        });
        if (!o) return api.fail('1005', '暂无物流信息');
        return api.ok({ items: [trace(o)] });
    });

    api.route('/mall/webapi/goodsorder/selectbyid', function (req) {
        ready();
        const key = str(req.params.id).trim();
        const o = db.mallOrders.find(function (x) {
            if (x.id !== key) return false;
            const shop = shopOf(x.shopId);
            return x.userId === req.user.id || (shop && str(shop.userId) === req.user.id);
        });
        if (!o) return api.fail('1005', '订单不存在');
        const view = k.goodsOrderView(o);
        const shop = shopOf(o.shopId);
        if (shop && str(shop.userId) === req.user.id) {
            view.buyType = '1';
            view.orderSource = String(num(o.goodsNum, 1));
        }
        return Object.assign({ code: '200', message: '成功' }, view);
    });

    api.route('/mall/webapi/userComment/goodsOrderAdd', function (req) {
        ready();
        const p = req.params;
        const o = mine(req.user, p.orderId);
        if (!o) return api.fail('1005', '订单不存在');
        if (str(o.orderState) !== '3') return api.fail('1005', '该订单不能评价');
        const star = num(p.commStar, 0);
        if (!(star >= 1 && star <= 5)) return api.fail('1005', '请为商品评分');
        if (str(p.comment).trim() === '') return api.fail('1005', '请输入评论内容');
        const pics = str(p.commPic).split(',').map(function (s) { return s.trim(); }).filter(Boolean).slice(0, 4);
        const c = {
            id: api.newId(),
            userId: req.user.id,
            commType: str(p.busType).trim() || '4',
            busId: str(o.goodsId),
            goodsId: str(o.goodsId),
            shopId: str(o.shopId),
            orderId: o.id,
            orderNo: o.orderNo,
            goodsName: o.goodsName,
            goodsPic: o.goodsPic,
            commentMobile: req.user.mobile,
            commentPic: str(req.user.wx_head_image),
            commStar: star,
            comment: str(p.comment),
            busBack: '',
            isReturn: '0',
            createTime: api.now()
        };
        for (let i = 0; i < 4; i++) c['commPic' + (i + 1)] = pics[i] || '';
        db.userComments.push(c);
        k.setState(o, '4');
        return api.ok(null, '评价成功');
    });
};
