'use strict';
/*
 * Coupons (优惠券 / 折扣卡): the user's discount cards by state, one card's details.
 *
 *   M /mall/pubapi/couponUser/getListM   JSON {current, size, condition: {userId, range}} -> the
 *                                        cards of that user in every state, newest first (by
 *                                        startTime): data the page, current and count beside it
 *   M /mall/pubapi/couponUser/getList    JSON {current, size, orderByField, condition: {userId,
 *                                        range, status, couponType}} -> the user's cards in that
 *                                        state ("1" unused, "2" used, "3" expired; none: all) and
 *                                        of that tier ("3", "4", "5"; none: all), ordered by
 *                                        orderByField ("end_time", "start_time") soonest first,
 *                                        newest first without one; the same page shape
 *   M /mall/webapi/couponUser/getCoupon  couponId -> {coupon: the card} beside code (also in
 *                                        data); 1005 when it is not the user's card
 *
 * A card as DiscountCardBean and DiscountCardDetailBean read it: id, userId, couponName,
 * couponNum (the figure shown, the tier), couponType (the tier, passed to the buy screen as its
 * "discount"), status, backPic, remark (rules joined by "^"; made from the tier and end date when
 * the record has none), startTime, endTime. status is computed: a "1" whose endTime has passed is
 * "3". range is sent as "z" by every caller and not read.
 *
 * Cards are db.coupons (data.json "coupons"); routes/diamond.js takes them for discounted diamond
 * purchases (couponUser/getTypeList there) and sets them to "2". server.js's webUser/checkCoupon
 * reads them too.
 *
 * Seed: data.json "couponArea" {users (added to db.users: 13800015001-05 and 13800015009,
 * password 123456), coupons (added to db.coupons), sells (tier consignments, added to
 * db.diamondSells)}.
 */
module.exports = function (api) {
    const db = api.db;
    const str = api.str;
    const seed = db.couponArea || {};

    db.diamondSells = db.diamondSells || [];
    (seed.users || []).forEach(function (u) {
        if (!api.findUserById(u.id) && !api.findUserByMobile(u.mobile)) db.users.push(Object.assign({}, u));
    });
    (seed.coupons || []).forEach(function (c) { db.coupons.push(Object.assign({}, c)); });
    (seed.sells || []).forEach(function (s) { db.diamondSells.push(Object.assign({}, s)); });

    function statusOf(c) {
        return str(c.status) === '1' && str(c.endTime) !== '' && str(c.endTime) < api.now() ? '3' : str(c.status);
    }

    function couponView(c) {
        return {
            id: str(c.id),
            userId: str(c.userId),
            couponName: str(c.couponName),
            couponNum: str(c.couponNum),
            couponType: str(c.couponType),
            status: statusOf(c),
            backPic: str(c.backPic),
            remark: str(c.remark) || ('仅限' + str(c.couponType) + '折区购买乐钻^每张抵用100颗乐钻^有效期至' + str(c.endTime).substring(0, 10)),
            startTime: str(c.startTime),
            endTime: str(c.endTime)
        };
    }

    function newestFirst(a, b) {
        return str(b.startTime).localeCompare(str(a.startTime)) || api.num(b.id, 0) - api.num(a.id, 0);
    }

    function cardsOf(userId) {
        return db.coupons
            .filter(function (c) { return str(userId) !== '' && c.userId === str(userId); })
            .map(couponView);
    }

    api.route('/mall/pubapi/couponUser/getListM', function (req) {
        const args = api.pageArgs(req.json);
        return api.listReply(cardsOf(args.condition.userId).sort(newestFirst), args);
    });

    api.route('/mall/pubapi/couponUser/getList', function (req) {
        const args = api.pageArgs(req.json);
        const status = str(args.condition.status);
        const type = str(args.condition.couponType);
        const field = api.camelCase(req.json.orderByField);
        const list = cardsOf(args.condition.userId)
            .filter(function (c) { return (status === '' || c.status === status) && (type === '' || c.couponType === type); })
            .sort(field ? function (a, b) { return api.compareValues(a[field], b[field]); } : newestFirst);
        return api.listReply(list, args);
    });

    api.route('/mall/webapi/couponUser/getCoupon', function (req) {
        const card = db.coupons.find(function (c) { return c.id === str(req.params.couponId) && c.userId === req.user.id; });
        if (!card) return api.fail('1005', '优惠券不存在');
        const view = couponView(card);
        return api.ok(view, '成功', { coupon: view });
    });
};
