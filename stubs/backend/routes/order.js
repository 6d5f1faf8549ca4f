'use strict';
/*
 * Ordering and paying goods: mall goods (乐购商城) and enjoy goods (乐享空间), the WeChat
 * parameters of an unpaid goods order, the fee parameter, and the address pieces the order screens
 * call.
 *
 *   B /rhzt/webapi/goodsorder/shopOrderAdd     query tokenId; userId, busId (mall goods id), goodsNum,
 *                                              remarks, addressId, goodsAmoPayment (61 乐钻+钱,
 *                                              62 乐钻, 63 钱: one the goods takes) -> a mall order
 *                                              (orderType 3), unpaid: {code, rhGoodsOrder: order}.
 *                                              1005 unknown/hidden goods, bad count, over stock,
 *                                              over the goods' limit (isLimitation/limitationNum),
 *                                              makers-only goods (buyStatus 1) for a non-maker,
 *                                              payment the goods does not take, no address
 *   B /rhzt/webapi/goodsorder/queryOrederByid  GET id -> {code, data: the mall order as the pay
 *                                              screen reads it (TescoCollectionPayBean.DataBean)}
 *   B /rhzt/webapi/goodsorder/shopOrderPay     query tokenId, isBalance; id, payType, accountPayNum
 *                                              (乐购币 incl. fee), discountDrill -> pays a mall
 *                                              order: diamonds from discount_diamond (up to
 *                                              discountDrill) then account_diamond; money from
 *                                              account_money when isBalance 1. When the 乐购币 cover
 *                                              the money part (orderNum + postage, plus the fee
 *                                              TESCOCURRENCY_COST on it) everything is taken and the
 *                                              order is paid (1); otherwise (payType 1, WeChat)
 *                                              nothing is taken and the order stays unpaid (0)
 *                                              until WeChat pays, which never happens here.
 *                                              data: the order (GoodsOrderBean). 1005 unknown order,
 *                                              not unpaid, 乐购币/乐钻 short
 *   B /rhzt/webapi/goodsorder/orderadd         query tokenId; userId, busId (enjoy goods id),
 *                                              goodsNum, remarks, addressId -> an enjoy goods order
 *                                              (orderType 1), unpaid: {code, rhGoodsOrder}. 1005
 *                                              unknown/hidden goods, bad count, over stock, over
 *                                              purchaseAstrict (what the user ordered before, not
 *                                              cancelled, counts), no address
 *   B /rhzt/webapi/goodsorder/selectbyid       GET id (or orderNo) -> the order's fields at the top
 *                                              level beside code (GoodsOrderBean names: busId,
 *                                              receiveName, gAname, gApic, gAmoney, ...)
 *   B /rhzt/webapi/goodsorder/orderpay         query tokenId, isBalance; id, payType, accountPayNum
 *                                              -> pays an enjoy goods order: numType 0 all in
 *                                              乐购币; 1 orderNum in 乐享金 (account_point) and the
 *                                              postage in 乐购币; 2 orderNum in 乐钻 and the postage
 *                                              in 乐购币. Paid (1) when the 乐购币 sent cover the money
 *                                              part, else left unpaid for WeChat as above. 1005 as
 *                                              above, 乐享金 short
 *   B /rhzt/pubapi/wapPayshop                  state = orderNo of an unpaid goods order (type 1 or 3)
 *                                              -> WeChat pay parameters (placeholders)
 *   B /rhzt/pubapi/app/selectParam             paramKeys "A,B" -> data {A: value, B: value} from
 *                                              data.json "appParams" (TESCOCURRENCY_COST: the fee
 *                                              rate on 乐购币 spent on mall goods)
 *   M /mall/webapi/userAddress/defaultacc      userId -> the user's default address (else the
 *                                              first; null when none)
 *   M /mall/webapi/userAddress/queryAddressList JSON {condition:{userId}[, current, size]} -> data
 *                                              {records, total, size, current, pages}, default first
 *   M /mall/webapi/userAddress/add             JSON address (recipientName, phone, province, city,
 *                                              area (region codes of assets/address.json),
 *                                              detailAddress, zipCode, isDefault "1"/"0") -> the
 *                                              stored address; a user's first address is the default.
 *                                              1005 empty name or detail, bad mobile, unknown region
 *   M /mall/webapi/userAddress/modify          JSON {id, isDel "1"} deletes the user's address;
 *                                              JSON address with its id (as add) changes it. A user
 *                                              with addresses left always has one default (the
 *                                              first when the default went). 1005 unknown id, and
 *                                              as add
 *   M /mall/webapi/userAddress/defaultarea     JSON {id, userId} -> that address becomes the
 *                                              user's only default. 1005 unknown id
 *
 * db.addresses (data.json "addresses"): {id, userId, recipientName, phone, province, city, area,
 * detailAddress, zipCode, isDefault "1"/"0"}, per user through userId.
 *
 * db.mallOrders holds every goods order the member screens list (mall goods, enjoy goods and, from
 * routes/enjoy.js, activity orders). A record has the fields the order list and pay beans read
 * (MallOrderListBean.DataBean, GoodsOrderBean, TescoCollectionPayBean.DataBean):
 *   id, orderId (= id), orderNo, userId, userTel, orderType ("1" enjoy goods, "2" activity, "3" mall
 *   goods), goodsId, goodsName, goodsPic, goodsSubheading, goodsNum, shopId (mall goods' shop),
 *   numType (enjoy goods' moneyType / activity tradeType), goodsPayType (61/62/63), unitAmount
 *   (unit price in the order's currency), amountRmb, leDrillAmount, leDrillAmountDiamond,
 *   leDrillAmountRmb (mall unit figures), orderNum (total in the order's currency; for mall goods
 *   the money part), orderDiamonds, postage (total), orderMoney (the amount as the list shows it),
 *   contacts, contactsTel, receiveAddress, addressId, remarks, orderState, orderStateName,
 *   createTime, orderTimingTime (pay deadline, 30 minutes after ordering), payType, payTypeName,
 *   accountPayNum, discountDrill, ordinaryDrill, payFinishTime, buyType (activity type), queuState,
 *   ranking, promotedTime, remarky.
 * orderState: 0 待付款, 1 待发货, 2 待收货, 3 待评价, 4 已完成, 5 已取消 (an unpaid order past
 * orderTimingTime is cancelled the next time one of these routes runs). Paying takes stock off the
 * goods and adds to its sales.
 *
 * Seed: "appParams", "addresses", and "orderBuyers" (shoppers with balances and pay passwords,
 * added to the users: 13800001701-06, password 123456; 1704 has no pay password, 1705's is 654321).
 */
const fs = require('fs');
const path = require('path');

const PAY_MINUTES = 30;
const STATE_NAMES = { '0': '待付款', '1': '待发货', '2': '待收货', '3': '待评价', '4': '已完成', '5': '已取消' };
const REGIONS_FILE = path.join(__dirname, '..', '..', '..', 'src', 'main', 'assets', 'address.json');

/** Order store and helpers shared with routes/enjoy.js (made once per api). */
function kit(api) {
    if (api.orderKit) return api.orderKit;
    const db = api.db;
    const str = api.str;
    const num = api.num;
    const round2 = api.round2;

    db.mallOrders = db.mallOrders || [];
    db.addresses = db.addresses || [];
    db.appParams = db.appParams || {};
    (db.orderBuyers || []).forEach(function (u) {
        if (!api.findUserById(u.id) && !api.findUserByMobile(u.mobile)) db.users.push(Object.assign({}, u));
    });

    let regions = [];
    try {
        regions = JSON.parse(fs.readFileSync(REGIONS_FILE, 'utf8'));
    } catch (e) {
        api.log('ORDER no region data: ' + e.message);
    }

    function childOf(list, code) {
        return (list || []).find(function (r) { return str(r.id_) === str(code); });
    }

    /** Province, city and district names of region codes; null when one is unknown. */
    function regionNames(p, c, a) {
        const province = childOf(regions, p);
        const city = province && childOf(province.districtList, c);
        const area = city && childOf(city.districtList, a);
        return area ? [province.area_name, city.area_name, area.area_name] : null;
    }

    function addressText(a) {
        const names = regionNames(a.province, a.city, a.area);
        return (names ? names.join('') : '') + str(a.detailAddress);
    }

    function addressesOf(user) {
        return db.addresses
            .filter(function (a) { return a.userId === user.id; })
            .sort(function (x, y) { return (str(y.isDefault) === '1') - (str(x.isDefault) === '1'); });
    }

    function addressOf(user, id) {
        return db.addresses.find(function (a) { return a.userId === user.id && a.id === str(id); });
    }

    function later(minutes) {
        return api.now(new Date(Date.now() + minutes * 60000));
    }

    function setState(o, state) {
        o.orderState = state;
        o.orderStateName = STATE_NAMES[state];
    }

    /** Unpaid orders past their deadline are cancelled. */
    function expire() {
        const t = api.now();
        db.mallOrders.forEach(function (o) {
            if (str(o.orderState) === '0' && str(o.orderTimingTime) !== '' && o.orderTimingTime < t) setState(o, '5');
        });
    }

    /** A new unpaid order of the user, with the address's receiver when one is given. */
    function newOrder(user, fields, address) {
        const id = api.newId();
        const o = Object.assign({
            id: id,
            orderId: id,
            orderNo: api.now().replace(/\D/g, '') + id,
            userId: user.id,
            userTel: user.mobile,
            goodsNum: 1,
            postage: 0,
            orderDiamonds: 0,
            contacts: '',
            contactsTel: '',
            receiveAddress: '',
            addressId: '',
            remarks: '',
            createTime: api.now(),
            orderTimingTime: later(PAY_MINUTES),
            payType: '',
            payTypeName: '',
            accountPayNum: 0,
            discountDrill: 0,
            ordinaryDrill: 0,
            payFinishTime: '',
            buyType: '',
            queuState: '',
            ranking: 0,
            promotedTime: '',
            remarky: ''
        }, fields);
        if (address) {
            o.contacts = address.recipientName;
            o.contactsTel = address.phone;
            o.receiveAddress = addressText(address);
            o.addressId = address.id;
        }
        setState(o, '0');
        db.mallOrders.push(o);
        return o;
    }

    function findOrder(user, idOrNo) {
        const key = str(idOrNo).trim();
        return db.mallOrders.find(function (o) {
            return o.userId === user.id && (o.id === key || o.orderNo === key);
        });
    }

    /** How many of a goods the user ordered before (cancelled orders left out). */
    function bought(user, orderType, goodsId) {
        return db.mallOrders
            .filter(function (o) {
                return o.userId === user.id && o.orderType === orderType && o.goodsId === str(goodsId) && str(o.orderState) !== '5';
            })
            .reduce(function (s, o) { return s + num(o.goodsNum, 0); }, 0);
    }

    /** The order under the GoodsOrderBean names, beside all its own fields. */
    function goodsOrderView(o) {
        return Object.assign({}, o, {
            busId: o.goodsId,
            receiveName: o.contacts,
            gAname: o.goodsName,
            gApic: o.goodsPic,
            gAmoney: o.unitAmount
        });
    }

    /** The WeChat parameters of an unpaid order of one of the given types, found by orderNo. */
    function wechatPay(req, types) {
        expire();
        const no = str(req.params.state).trim();
        const o = db.mallOrders.find(function (x) { return x.orderNo === no && types.indexOf(x.orderType) >= 0; });
        if (!o) return api.fail('1005', '订单不存在');
        if (str(o.orderState) !== '0') return api.fail('1005', '订单不是待付款状态');
        const reply = api.wechatPayParams(o.orderNo);
        o.prepayId = reply.prepayid;
        return reply;
    }

    function countOf(value) {
        const n = Number(str(value).trim());
        return Number.isInteger(n) && n >= 1 ? n : 0;
    }

    api.orderKit = {
        later: later,
        setState: setState,
        expire: expire,
        newOrder: newOrder,
        findOrder: findOrder,
        bought: bought,
        goodsOrderView: goodsOrderView,
        wechatPay: wechatPay,
        addressOf: addressOf,
        addressesOf: addressesOf,
        addressText: addressText,
        regionNames: regionNames,
        countOf: countOf
    };
    return api.orderKit;
}

module.exports = function (api) {
    const db = api.db;
    const str = api.str;
    const num = api.num;
    const round2 = api.round2;
    const k = kit(api);

    function feeRate() {
        return num(db.appParams.TESCOCURRENCY_COST, 0);
    }

    /** Takes sold units off a goods record's stock and adds them to its sales. */
    function sell(goods, stockField, salesField, count) {
        if (!goods) return;
        goods[stockField] = String(Math.max(0, num(goods[stockField], 0) - count));
        goods[salesField] = String(num(goods[salesField], 0) + count);
    }

    // ------------------------------------------------------------ addresses

    api.route('/mall/webapi/userAddress/defaultacc', function (req) {
        const list = k.addressesOf(req.user);
        return api.ok(list.length > 0 ? Object.assign({}, list[0]) : null);
    });

    api.route('/mall/webapi/userAddress/queryAddressList', function (req) {
        const list = k.addressesOf(req.user).map(function (a) { return Object.assign({}, a); });
        const size = num(req.json.size, 0) > 0 ? num(req.json.size, 0) : Math.max(1, list.length);
        return api.ok(api.pageOf(list, { current: Math.max(1, num(req.json.current, 1)), size: size }));
    });

    api.route('/mall/webapi/userAddress/add', function (req) {
        const j = req.json;
        if (str(j.recipientName).trim() === '') return api.fail('1005', '请填写收货人');
        if (!/^1\d{10}$/.test(str(j.phone).trim())) return api.fail('1005', '请填写正确手机号码');
        if (!k.regionNames(j.province, j.city, j.area)) return api.fail('1005', '请选择所在区域');
        if (str(j.detailAddress).trim() === '') return api.fail('1005', '请填写详细地址');
        const mine = k.addressesOf(req.user);
        const isDefault = str(j.isDefault) === '1' || mine.length === 0;
        if (isDefault) mine.forEach(function (a) { a.isDefault = '0'; });
        const a = {
            id: api.newId(),
            userId: req.user.id,
            recipientName: str(j.recipientName).trim(),
            phone: str(j.phone).trim(),
            province: str(j.province),
            city: str(j.city),
            area: str(j.area),
            detailAddress: str(j.detailAddress).trim(),
            zipCode: str(j.zipCode).trim(),
            isDefault: isDefault ? '1' : '0'
        };
        db.addresses.push(a);
        return api.ok(Object.assign({}, a), '添加成功');
    });

    /** After a change, a user who still has addresses keeps exactly one default. */
    function keepOneDefault(user) {
        const mine = k.addressesOf(user);
        if (mine.length > 0 && !mine.some(function (a) { return str(a.isDefault) === '1'; })) mine[0].isDefault = '1';
    }

    api.route('/mall/webapi/userAddress/modify', function (req) {
        const j = req.json;
        const a = k.addressOf(req.user, j.id);
        if (!a) return api.fail('1005', '地址不存在');
        if (str(j.isDel) === '1') {
            db.addresses.splice(db.addresses.indexOf(a), 1);
            keepOneDefault(req.user);
            return api.ok(null, '删除成功');
        }
        if (str(j.recipientName).trim() === '') return api.fail('1005', '请填写收货人');
        if (!/^1\d{10}$/.test(str(j.phone).trim())) return api.fail('1005', '请填写正确手机号码');
        if (!k.regionNames(j.province, j.city, j.area)) return api.fail('1005', '请选择所在区域');
        if (str(j.detailAddress).trim() === '') return api.fail('1005', '请填写详细地址');
        if (str(j.isDefault) === '1') k.addressesOf(req.user).forEach(function (x) { x.isDefault = '0'; });
        Object.assign(a, {
            recipientName: str(j.recipientName).trim(),
            phone: str(j.phone).trim(),
            province: str(j.province),
            city: str(j.city),
            area: str(j.area),
            detailAddress: str(j.detailAddress).trim(),
            zipCode: str(j.zipCode).trim(),
            isDefault: str(j.isDefault) === '1' ? '1' : '0'
        });
        keepOneDefault(req.user);
        return api.ok(Object.assign({}, a), '修改成功');
    });

    api.route('/mall/webapi/userAddress/defaultarea', function (req) {
        const a = k.addressOf(req.user, req.json.id);
        if (!a) return api.fail('1005', '地址不存在');
        k.addressesOf(req.user).forEach(function (x) { x.isDefault = '0'; });
        a.isDefault = '1';
        return api.ok(Object.assign({}, a), '设置成功');
    });

    // ------------------------------------------------------------ parameters

    api.route('/rhzt/pubapi/app/selectParam', function (req) {
        const data = {};
        str(req.params.paramKeys).split(',').map(function (s) { return s.trim(); }).forEach(function (key) {
            if (key !== '' && db.appParams[key] !== undefined) data[key] = db.appParams[key];
        });
        return api.ok(data);
    });

    // ------------------------------------------------------------ mall goods

    api.route('/rhzt/webapi/goodsorder/shopOrderAdd', function (req) {
        k.expire();
        const p = req.params;
        const goods = db.goods.find(function (g) { return g.id === str(p.busId).trim(); });
        if (!goods || str(goods.isShow) !== '1') return api.fail('1005', '商品不存在或已下架');
        const count = k.countOf(p.goodsNum);
        if (count === 0) return api.fail('1005', '购买数量错误');
        if (count > num(goods.goodsInventory, 0)) return api.fail('1005', '库存不足');
        const view = api.goodsView(goods);
        const payment = str(p.goodsAmoPayment).trim();
        if (['61', '62', '63'].indexOf(payment) < 0 || str(view.goodsAmoPayment).split(',').indexOf(payment) < 0) {
            return api.fail('1005', '该商品不支持此支付方式');
        }
        if (str(goods.buyStatus) === '1' && num(req.user.member_type, 0) !== 3) return api.fail('1005', '该商品仅限创客购买');
        if (num(goods.isLimitation, 0) !== 0) {
            const left = num(goods.limitationNum, 0) - k.bought(req.user, '3', goods.id);
            if (count > left) return api.fail('1005', '超出限购数量，还可购买' + Math.max(0, left) + '件');
        }
        const address = k.addressOf(req.user, p.addressId);
        if (!address) return api.fail('1005', '请选择收货地址');
        const o = k.newOrder(req.user, {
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
            postage: round2(num(goods.goodsPostage, 0) * count),
            remarks: str(p.remarks)
        }, address);
        o.orderMoney = api.orderMoneyText(o);
        return api.ok(null, '下单成功', { rhGoodsOrder: k.goodsOrderView(o) });
    });

    api.route('/rhzt/webapi/goodsorder/queryOrederByid', function (req) {
        k.expire();
        const o = k.findOrder(req.user, req.params.id);
        if (!o || o.orderType !== '3') return api.fail('1005', '订单不存在');
        return api.ok({
            goodsOrderId: o.id,
            goodsId: o.goodsId,
            goodsName: o.goodsName,
            goodsPic: o.goodsPic,
            goodsSubheading: o.goodsSubheading,
            goodsNum: o.goodsNum,
            goodsPayType: o.goodsPayType,
            amountRmb: o.amountRmb,
            leDrillAmount: o.leDrillAmount,
            leDrillAmountDiamond: o.leDrillAmountDiamond,
            leDrillAmountRmb: o.leDrillAmountRmb,
            orderNum: o.orderNum,
            orderDiamonds: o.orderDiamonds,
            postage: o.postage,
            ordinaryDrill: String(o.ordinaryDrill),
            discountDrill: String(o.discountDrill),
            buyType: o.buyType,
            contacts: o.contacts,
            contactsTel: o.contactsTel,
            receiveAddress: o.receiveAddress,
            orderState: o.orderState,
            orderNo: o.orderNo
        });
    });

    api.route('/rhzt/webapi/goodsorder/shopOrderPay', function (req) {
        k.expire();
        const p = req.params;
        const u = req.user;
        const o = k.findOrder(u, p.id);
        if (!o || o.orderType !== '3') return api.fail('1005', '订单不存在');
        if (str(o.orderState) !== '0') return api.fail('1005', '订单不是待付款状态');
        const accountPay = str(p.isBalance) === '1' ? round2(num(p.accountPayNum, 0)) : 0;
        if (accountPay < 0) return api.fail('1005', '支付金额错误');
        if (accountPay > num(u.account_money, 0) + 0.001) return api.fail('1005', '乐购币不足');
        const diamonds = num(o.orderDiamonds, 0);
        const useDiscount = Math.min(Math.max(0, num(p.discountDrill, 0)), num(u.discount_diamond, 0), diamonds);
        const useDiamond = round2(diamonds - useDiscount);
        if (useDiamond > num(u.account_diamond, 0) + 0.001) return api.fail('1005', '乐钻不足');
        const moneyDue = round2(num(o.orderNum, 0) + num(o.postage, 0));
        const covered = round2(accountPay / (1 + feeRate()));
        if (covered + 0.005 < moneyDue) {
            if (str(p.payType) !== '1') return api.fail('1005', '乐购币不足，请选择微信支付');
            o.payType = '1';
            o.pendingPay = { accountPayNum: accountPay, discountDrill: useDiscount, ordinaryDrill: useDiamond };
            return api.ok(k.goodsOrderView(o), '请完成微信支付');
        }
        const spend = moneyDue > 0 ? Math.min(accountPay, round2(moneyDue * (1 + feeRate()))) : 0;
        u.account_money = round2(num(u.account_money, 0) - spend);
        u.discount_diamond = round2(num(u.discount_diamond, 0) - useDiscount);
        u.account_diamond = round2(num(u.account_diamond, 0) - useDiamond);
        o.accountPayNum = spend;
        o.discountDrill = useDiscount;
        o.ordinaryDrill = useDiamond;
        o.payType = str(p.payType) || '2';
        o.payTypeName = diamonds > 0 ? (spend > 0 ? '乐钻+乐购币' : '乐钻') : '乐购币';
        o.payFinishTime = api.now();
        k.setState(o, '1');
        sell(db.goods.find(function (g) { return g.id === o.goodsId; }), 'goodsInventory', 'goodsSales', num(o.goodsNum, 0));
        return api.ok(k.goodsOrderView(o), '支付成功');
    });

    // ------------------------------------------------------------ enjoy goods

    api.route('/rhzt/webapi/goodsorder/orderadd', function (req) {
        k.expire();
        const p = req.params;
        const goods = db.enjoyGoods.find(function (g) { return g.id === str(p.busId).trim(); });
        if (!goods || str(goods.isShow) !== '1') return api.fail('1005', '商品不存在或已下架');
        const count = k.countOf(p.goodsNum);
        if (count === 0) return api.fail('1005', '购买数量错误');
        if (count > num(goods.inventory, 0)) return api.fail('1005', '库存不足');
        const limit = num(goods.purchaseAstrict, -1);
        if (limit >= 0) {
            const left = limit - k.bought(req.user, '1', goods.id);
            if (count > left) return api.fail('1005', '超出限购数量，还可购买' + Math.max(0, left) + '件');
        }
        const address = k.addressOf(req.user, p.addressId);
        if (!address) return api.fail('1005', '请选择收货地址');
        const unit = num(goods.goodsAll, 0);
        const o = k.newOrder(req.user, {
            orderType: '1',
            goodsId: goods.id,
            goodsName: goods.goodsName,
            goodsPic: goods.goodsPicture,
            goodsSubheading: '',
            goodsNum: count,
            numType: str(goods.moneyType) || '0',
            unitAmount: unit,
            orderNum: round2(unit * count),
            postage: round2(num(goods.postage, 0) * count),
            remarks: str(p.remarks)
        }, address);
        o.orderMoney = api.orderMoneyText(o);
        return api.ok(null, '下单成功', { rhGoodsOrder: k.goodsOrderView(o) });
    });

    api.route('/rhzt/webapi/goodsorder/selectbyid', function (req) {
        k.expire();
        const o = k.findOrder(req.user, req.params.id);
        if (!o) return api.fail('1005', '订单不存在');
        return Object.assign({ code: '200', message: '成功' }, k.goodsOrderView(o));
    });

    api.route('/rhzt/webapi/goodsorder/orderpay', function (req) {
        k.expire();
        const p = req.params;
        const u = req.user;
        const o = k.findOrder(u, p.id);
        if (!o || o.orderType !== '1') return api.fail('1005', '订单不存在');
        if (str(o.orderState) !== '0') return api.fail('1005', '订单不是待付款状态');
        const accountPay = str(p.isBalance) === '1' ? round2(num(p.accountPayNum, 0)) : 0;
        if (accountPay < 0) return api.fail('1005', '支付金额错误');
        if (accountPay > num(u.account_money, 0) + 0.001) return api.fail('1005', '乐购币不足');
        const type = str(o.numType);
        const pointDue = type === '1' ? num(o.orderNum, 0) : 0;
        const diamondDue = type === '2' ? num(o.orderNum, 0) : 0;
        if (pointDue > num(u.account_point, 0) + 0.001) return api.fail('1005', '乐享金不足');
        if (diamondDue > num(u.account_diamond, 0) + 0.001) return api.fail('1005', '乐钻不足');
        const moneyDue = round2((type === '1' || type === '2' ? 0 : num(o.orderNum, 0)) + num(o.postage, 0));
        if (accountPay + 0.005 < moneyDue) {
            if (str(p.payType) !== '1') return api.fail('1005', '乐购币不足，请选择微信支付');
            o.payType = '1';
            o.pendingPay = { accountPayNum: accountPay };
            return api.ok(k.goodsOrderView(o), '请完成微信支付');
        }
        const spend = Math.min(accountPay, moneyDue);
        u.account_money = round2(num(u.account_money, 0) - spend);
        u.account_point = round2(num(u.account_point, 0) - pointDue);
        u.account_diamond = round2(num(u.account_diamond, 0) - diamondDue);
        o.accountPayNum = spend;
        o.ordinaryDrill = diamondDue;
        o.payType = str(p.payType) || '2';
        o.payTypeName = type === '1' ? (spend > 0 ? '乐享金+乐购币' : '乐享金') : (type === '2' ? (spend > 0 ? '乐钻+乐购币' : '乐钻') : '乐购币');
        o.payFinishTime = api.now();
        k.setState(o, '1');
        sell(db.enjoyGoods.find(function (g) { return g.id === o.goodsId; }), 'inventory', 'goodsSales', num(o.goodsNum, 0));
        return api.ok(k.goodsOrderView(o), '支付成功');
    });

    api.route('/rhzt/pubapi/wapPayshop', function (req) {
        return k.wechatPay(req, ['1', '3']);
    });
};

module.exports.kit = kit;
