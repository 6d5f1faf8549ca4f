'use strict';
/*
 * League merchants: a merchant's page (details, notice pictures), collecting (any colleType) and
 * the public comments of a merchant or goods item.
 *
 *   B /rhzt/pubapi/rhbusiness/query                 id -> the merchant as ShopBean reads it (opening
 *                                                   times as HH:mm:ss, distance 0: no position is
 *                                                   sent); 1005 unknown merchant
 *   B /rhzt/pubapi/rhbusinessbanner/query/{id}      GET -> [{id, busId, bannerUrl, sort}] lowest sort
 *                                                   first (data.json "merchantBanners"); the
 *                                                   merchant's own picture when none is seeded
 *   M /mall/webapi/usercollection/iscollection      colleType, goodsId -> true when the logged-in
 *                                                   user has collected that item
 *   M /mall/webapi/usercollection/collecttoggle     JSON {colleType, goodsId[, id]} -> collects the
 *                                                   item, or drops it when already collected (a
 *                                                   record id alone also names it); data
 *                                                   {id, colleType, goodsId, collected}
 *   M /mall/pubapi/usercollection/collectionCount   colleType, busId -> how many users collected it
 *   M /mall/pubapi/userComment/queryBusinessComment          query busId, commType; JSON
 *   M /mall/pubapi/userComment/queryBusinessCommentForPic    {current, size} -> {current, total,
 *   M /mall/pubapi/userComment/queryBusinessCommentForReturn  data: [{commentPic, commentMobile,
 *                                                   commPic1-4, commentData: {commStar, createTime,
 *                                                   comment, busBack, commPic1-4}}]} newest first:
 *                                                   all comments, those with a picture, those on a
 *                                                   returned order (isReturn "1")
 *
 * colleType: 1 league merchant (merchants), 2 enjoy goods (enjoyGoods), 3 mall goods (goods),
 * 4 mall shop (mallShops); collections are kept per user in db.collections
 * ({id, userId, colleType, goodsId, createTime}), 1005 for an unknown type or item.
 * Comments live in db.businessComments (shared with the league order comments; commType "1" league
 * merchant), seeded from data.json "merchantComments", and in db.userComments (mall order comments
 * on goods, routes/mallorder.js); both are answered. Commenters' mobiles are shown masked.
 */
module.exports = function (api) {
    const db = api.db;
    const BANNER_PATH = '/rhzt/pubapi/rhbusinessbanner/query/';
    const COLLECTABLE = { '1': 'merchants', '2': 'enjoyGoods', '3': 'goods', '4': 'mallShops' };

    db.collections = db.collections || [];
    db.businessComments = db.businessComments || [];
    db.userComments = db.userComments || [];
    (db.merchantComments || []).forEach(function (c) { db.businessComments.push(c); });

    function merchant(id) {
        return db.merchants.find(function (m) { return api.str(m.id) === api.str(id).trim(); });
    }

    /** "10:00" becomes "10:00:00"; the page cuts the seconds off. */
    function fullTime(t) {
        const s = api.str(t);
        return /^\d{1,2}:\d{2}$/.test(s) ? s + ':00' : s;
    }

    function bannerRoute(id) {
        api.route(BANNER_PATH + api.str(id), function () {
            const m = merchant(id);
            if (!m) return api.fail('1005', '商家不存在');
            const list = (db.merchantBanners || [])
                .filter(function (b) { return api.str(b.busId) === api.str(m.id); })
                .sort(api.bySort)
                .map(function (b) { return { id: b.id, busId: b.busId, bannerUrl: b.pic, sort: b.sort }; });
            if (list.length === 0 && api.str(m.picUrl) !== '') {
                list.push({ id: m.id, busId: m.id, bannerUrl: m.picUrl, sort: 1 });
            }
            return api.ok(list);
        });
    }

    db.merchants.forEach(function (m) { bannerRoute(m.id); });

    api.route('/rhzt/pubapi/rhbusiness/query', function (req) {
        const m = merchant(req.params.id);
        if (!m) return api.fail('1005', '商家不存在');
        bannerRoute(m.id);
        const view = Object.assign({}, m);
        view.busTimeStart = fullTime(m.busTimeStart);
        view.busTimeEnd = fullTime(m.busTimeEnd);
        view.distance = 0;
        return api.ok(view);
    });

    // ------------------------------------------------------------ collections

    function collectable(colleType, goodsId) {
        const key = COLLECTABLE[api.str(colleType)];
        if (!key) return null;
        return (db[key] || []).find(function (x) { return api.str(x.id) === api.str(goodsId); }) || null;
    }

    function collectionOf(user, colleType, goodsId) {
        return db.collections.find(function (c) {
            return c.userId === user.id && c.colleType === api.str(colleType) && c.goodsId === api.str(goodsId);
        });
    }

    api.route('/mall/webapi/usercollection/iscollection', function (req) {
        const p = req.params;
        return api.ok(!!collectionOf(req.user, api.str(p.colleType).trim(), api.str(p.goodsId).trim()));
    });

    api.route('/mall/webapi/usercollection/collecttoggle', function (req) {
        const j = Object.assign({}, req.params, req.json);
        let colleType = api.str(j.colleType).trim();
        let goodsId = api.str(j.goodsId).trim();
        if (api.str(j.id) !== '' && (colleType === '' || goodsId === '')) {
            const byId = db.collections.find(function (c) { return c.id === api.str(j.id) && c.userId === req.user.id; });
            if (byId) {
                colleType = byId.colleType;
                goodsId = byId.goodsId;
            }
        }
        if (!COLLECTABLE[colleType]) return api.fail('1005', '收藏类型错误');
        const found = collectionOf(req.user, colleType, goodsId);
        if (found) {
            db.collections.splice(db.collections.indexOf(found), 1);
            return api.ok({ id: found.id, colleType: colleType, goodsId: goodsId, collected: false }, '已取消收藏');
        }
        if (!collectable(colleType, goodsId)) return api.fail('1005', '收藏对象不存在');
        const c = { id: api.newId(), userId: req.user.id, colleType: colleType, goodsId: goodsId, createTime: api.now() };
        db.collections.push(c);
        return api.ok({ id: c.id, colleType: colleType, goodsId: goodsId, collected: true }, '收藏成功');
    });

    api.route('/mall/pubapi/usercollection/collectionCount', function (req) {
        const colleType = api.str(req.params.colleType).trim();
        const goodsId = api.str(req.params.busId).trim();
        return api.ok(db.collections.filter(function (c) {
            return c.colleType === colleType && c.goodsId === goodsId;
        }).length);
    });

    // ------------------------------------------------------------ comments

    function masked(mobile) {
        const s = api.str(mobile);
        return s.length === 11 ? s.substring(0, 3) + '****' + s.substring(7) : s;
    }

    function pics(c) {
        return [c.commPic1, c.commPic2, c.commPic3, c.commPic4].map(api.str);
    }

    function commentView(c) {
        const p = pics(c);
        const data = {
            commStar: api.num(c.commStar, 0),
            createTime: api.str(c.createTime),
            comment: api.str(c.comment),
            busBack: api.str(c.busBack),
            commPic1: p[0], commPic2: p[1], commPic3: p[2], commPic4: p[3]
        };
        return {
            commentPic: api.str(c.commentPic),
            commentMobile: masked(c.commentMobile),
            commPic1: p[0], commPic2: p[1], commPic3: p[2], commPic4: p[3],
            commentData: data
        };
    }

    function commentRoute(path, keep) {
        api.route(path, function (req) {
            const busId = api.str(req.params.busId).trim();
            const commType = api.str(req.params.commType).trim();
            if (busId === '') return api.fail('1005', '请指定商家');
            const args = api.pageArgs(req.json);
            const list = db.businessComments.concat(db.userComments)
                .filter(function (c) {
                    return api.str(c.busId) === busId && (commType === '' || api.str(c.commType) === commType) && keep(c);
                })
                .sort(function (a, b) { return api.str(b.createTime).localeCompare(api.str(a.createTime)); })
                .map(commentView);
            const page = api.pageOf(list, args);
            return api.ok({ current: page.current, size: page.size, total: page.total, data: page.records });
        });
    }

    commentRoute('/mall/pubapi/userComment/queryBusinessComment', function () { return true; });
    commentRoute('/mall/pubapi/userComment/queryBusinessCommentForPic', function (c) {
        return pics(c).some(function (s) { return s !== ''; });
    });
    commentRoute('/mall/pubapi/userComment/queryBusinessCommentForReturn', function (c) {
        return api.str(c.isReturn) === '1';
    });
};
