'use strict';
/*
 * Mine: my collections, my comments and my messages.
 *
 *   M /mall/webapi/usercollection/queryListPage  JSON {current, size, condition: {colleType}} ->
 *                                                the logged-in user's collections of the kinds
 *                                                colleType lists ("1", "2,3", "4"; none: all),
 *                                                newest first: data {current, size, total, pages,
 *                                                records: [{id, colleType, goodsId, createTime} and
 *                                                the collected item: rhBusiness {id, busName,
 *                                                picUrl, busAddress} (1), rhHappygoGoods {id, goId,
 *                                                goodsName, goodsMainPic, goodsPrice} (2 enjoy goods,
 *                                                3 mall goods), rhHappygo {id, goName, goLogo,
 *                                                goDesc} (4)]}; items no longer there are left out
 *   M /mall/webapi/userComment/queryMyComment    query commType ("1", "3,4"; none: all); JSON
 *                                                {current, size} -> the user's comments of those
 *                                                types newest first: data the page [{id, commType,
 *                                                busId, comment, commStar, createTime, busBack,
 *                                                commPic1-4}], current and count beside it
 *   M /mall/webapi/message/query                 -> the messages for everyone (userId "") and for
 *                                                the logged-in user, newest first: [{id, title,
 *                                                content, createTime}]
 *   M /mall/webapi/message/querySelect           id -> one of those messages, its fields at the top
 *                                                level beside code; 1005 unknown message
 *
 * Collections are routes/league.js's db.collections ({id, userId, colleType, goodsId, createTime}).
 * Comments are read from db.businessComments (league merchant comments, commType "1", and seeded
 * goods comments) and db.userComments (mall order comments, routes/mallorder.js), by userId.
 * Messages are db.messages ({id, userId, title, content, createTime}); a job that sends one adds
 * it there.
 *
 * Seed: data.json "mineArea" {users (added to db.users: 13800023001-02, password 123456),
 * comments (goods comments of those users, added to db.userComments), messages (added to
 * db.messages)}.
 */
module.exports = function (api) {
    const db = api.db;
    const str = api.str;
    const num = api.num;
    const seed = db.mineArea || {};

    db.collections = db.collections || [];
    db.businessComments = db.businessComments || [];
    db.userComments = db.userComments || [];
    db.messages = db.messages || [];

    (seed.users || []).forEach(function (u) {
        if (!api.findUserById(u.id) && !api.findUserByMobile(u.mobile)) db.users.push(Object.assign({}, u));
    });
    (seed.comments || []).forEach(function (c) { db.userComments.push(Object.assign({}, c)); });
    (seed.messages || []).forEach(function (m) { db.messages.push(Object.assign({}, m)); });

    /** "2,3" -> ["2", "3"]; blank -> null (any). */
    function typesOf(s) {
        const list = str(s).split(',').map(function (t) { return t.trim(); }).filter(Boolean);
        return list.length === 0 ? null : list;
    }

    function byId(list, id) {
        return (list || []).find(function (x) { return str(x.id) === str(id); });
    }

    // ------------------------------------------------------------ collections

    /** The collection with the collected item under the name its kind's bean reads, or null. */
    function collectionView(c) {
        const view = { id: c.id, colleType: c.colleType, goodsId: c.goodsId, createTime: c.createTime };
        if (c.colleType === '1') {
            const m = byId(db.merchants, c.goodsId);
            if (!m) return null;
            view.rhBusiness = { id: str(m.id), busName: str(m.busName), picUrl: str(m.picUrl), busAddress: str(m.busAddress) };
        } else if (c.colleType === '2') {
            const e = byId(db.enjoyGoods, c.goodsId);
            if (!e) return null;
            view.rhHappygoGoods = {
                id: str(e.id), goId: '', goodsName: str(e.goodsName), goodsMainPic: str(e.goodsPicture),
                goodsPrice: str(e.goodsAll)
            };
        } else if (c.colleType === '3') {
            const g = byId(db.goods, c.goodsId);
            if (!g) return null;
            view.rhHappygoGoods = {
                id: str(g.id), goId: str(g.goId), goodsName: str(g.goodsName), goodsMainPic: str(g.goodsMainPic),
                goodsPrice: str(g.goodsPrice)
            };
        } else if (c.colleType === '4') {
            const s = byId(db.mallShops, c.goodsId);
            if (!s) return null;
            view.rhHappygo = { id: str(s.id), goName: str(s.shopName), goLogo: str(s.shopPic), goDesc: str(s.shopIntro) };
        } else {
            return null;
        }
        return view;
    }

    api.route('/mall/webapi/usercollection/queryListPage', function (req) {
        const args = api.pageArgs(req.json);
        const types = typesOf(args.condition.colleType);
        const list = db.collections
            .filter(function (c) { return c.userId === req.user.id && (!types || types.indexOf(c.colleType) >= 0); })
            .sort(api.newestFirst)
            .map(collectionView)
            .filter(Boolean);
        return api.ok(api.pageOf(list, args));
    });

    // ------------------------------------------------------------ comments

    function commentView(c) {
        return {
            id: str(c.id),
            commType: str(c.commType),
            busId: str(c.busId),
            comment: str(c.comment),
            commStar: num(c.commStar, 0),
            createTime: str(c.createTime),
            busBack: str(c.busBack),
            commPic1: str(c.commPic1), commPic2: str(c.commPic2), commPic3: str(c.commPic3), commPic4: str(c.commPic4)
        };
    }

    api.route('/mall/webapi/userComment/queryMyComment', function (req) {
        const types = typesOf(req.params.commType);
        const seen = {};
        const list = db.businessComments.concat(db.userComments)
            .filter(function (c) {
                if (str(c.userId) !== req.user.id || (types && types.indexOf(str(c.commType)) < 0)) return false;
                if (seen[c.id]) return false;
                seen[c.id] = true;
                return true;
            })
            .sort(api.newestFirst)
            .map(commentView);
        return api.listReply(list, api.pageArgs(req.json));
    });

    // ------------------------------------------------------------ messages

    function messagesOf(user) {
        return db.messages.filter(function (m) { return str(m.userId) === '' || str(m.userId) === user.id; });
    }

    function messageView(m) {
        return { id: str(m.id), title: str(m.title), content: str(m.content), createTime: str(m.createTime) };
    }

    api.route('/mall/webapi/message/query', function (req) {
        return api.ok(messagesOf(req.user).slice().sort(api.newestFirst).map(messageView));
    });

    api.route('/mall/webapi/message/querySelect', function (req) {
        const m = byId(messagesOf(req.user), str(req.params.id).trim());
        if (!m) return api.fail('1005', '消息不存在');
        return Object.assign({ code: '200', message: '成功' }, messageView(m));
    });
};
