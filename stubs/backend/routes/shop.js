'use strict';
/*
 * Shop tab and mall goods: a goods item's page, goods lists (search, categories, a shop's goods),
 * the mall categories, a vendor shop's page and grade, and a goods item's boost (助力) page.
 *
 *   M /mall/pubapi/rhHappygoApply/query         id -> one goods item on show as GoodsBean reads it
 *                                               (prices as in server.js goodsView, goodsDetial
 *                                               HTML, buyStatus "0" anyone / "1" makers only,
 *                                               isLimitation, limitationNum, allowNum, share
 *                                               texts); 1005 unknown or not on show
 *   M /mall/pubapi/rhHappygoApply/queryList     JSON {current, size, orderByField, condition: {goId,
 *                                               goodsType1, goodsType2, goodsName, sortord}} ->
 *                                               list reply of the goods on show. goodsName keeps
 *                                               the goods whose name or subheading holds every
 *                                               word typed (blank: no filter). orderByField
 *                                               "sale" (sales) or "goods_price_now" (price),
 *                                               highest first unless sortord is "1"; none: newest
 *                                               first
 *   M /mall/pubapi/rhHappygoType/selectHappygoType  parentId -> [{id, typeName, typePic, parentId}]:
 *                                               "0" the mall categories (goodsTypes), a category
 *                                               id its sub-categories (goodsSubTypes)
 *   M /mall/pubapi/rhHappygo/query              id -> envelope query: the shop as ShopBean reads it
 *                                               (goName, goLogo, goPic, goDesc, goTel, province,
 *                                               city, share texts), list: its goods on show,
 *                                               newest first; 1005 unknown shop
 *   M /mall/pubapi/rhHappygo/queryType          id -> the mall categories the shop's goods are in
 *   M /mall/pubapi/userComment/selectHappgoGrade  happgoId -> envelope orderCount (sales of the
 *                                               shop's goods), averageScore (rounded mean star of
 *                                               the comments on them, 5 when none)
 *   S /app/pubapi/rhHelp/selectHelp             GET helpId (the asking user), goodsId -> {goodsMess:
 *                                               the goods and its share texts, helpImg, isHelp,
 *                                               buyCount: friends who helped, myMcount: the sum
 *                                               they gave}; 1005 unknown goods or no helpId
 *
 * Seed (data.json): "goodsSubTypes" (sub-categories, parentId = a goodsTypes id) and "shopTab":
 * shops (more mall shops, added to mallShops), shopInfo (per shop: province, city, shopBg and
 * share texts), goods (more mall goods, added to goods), goodsInfo (per goods: goodsType2 and
 * other fields the goods record lacks), comments (goods comments, commType "4", busId the goods
 * id; added to db.businessComments that routes/league.js serves) and helps ({helpId, goodsId,
 * userId, helpMoney}). Collections of goods (colleType 3) and shops (4) are routes/league.js's.
 */
module.exports = function (api) {
    const db = api.db;
    const str = api.str;
    const num = api.num;
    const seed = db.shopTab || {};

    db.goodsSubTypes = db.goodsSubTypes || [];
    db.businessComments = db.businessComments || [];
    db.userComments = db.userComments || [];
    db.goodsHelps = (seed.helps || []).map(function (h) { return Object.assign({}, h); });

    function fillIn(record, extra) {
        Object.keys(extra || {}).forEach(function (k) {
            if (record[k] === undefined) record[k] = extra[k];
        });
    }

    (seed.shops || []).forEach(function (s) {
        if (!db.mallShops.some(function (x) { return str(x.id) === str(s.id); })) db.mallShops.push(Object.assign({}, s));
    });
    (seed.goods || []).forEach(function (g) {
        if (!db.goods.some(function (x) { return str(x.id) === str(g.id); })) db.goods.push(Object.assign({}, g));
    });
    db.mallShops.forEach(function (s) { fillIn(s, (seed.shopInfo || {})[s.id]); });
    db.goods.forEach(function (g) { fillIn(g, (seed.goodsInfo || {})[g.id]); });
    (seed.comments || []).forEach(function (c) { db.businessComments.push(Object.assign({}, c)); });

    function shown(g) {
        return str(g.isShow) === '1';
    }

    function goodsById(id) {
        return db.goods.find(function (g) { return str(g.id) === str(id).trim(); });
    }

    function shopById(id) {
        return db.mallShops.find(function (s) { return str(s.id) === str(id).trim(); });
    }

    function escapeHtml(s) {
        return str(s).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;');
    }

    /** A goods record as the goods page and the goods grids read it. */
    function goodsOf(g) {
        const view = api.goodsView(g);
        const limited = num(g.isLimitation, 0) === 1;
        view.goodsType2 = str(g.goodsType2);
        view.sale = str(g.goodsSales) || '0';
        view.goodsPriceNow = str(g.goodsPrice);
        view.goodsDetial = '<p>' + escapeHtml(g.goodsDetails) + '</p>';
        view.buyStatus = str(g.buyStatus) || '0';
        view.isLimitation = limited ? 1 : 0;
        view.limitationNum = num(g.limitationNum, 0);
        view.allowNum = limited ? num(g.limitationNum, 0) : num(g.goodsInventory, 0);
        view.shareTitle = str(g.shareTitle) || str(g.goodsName);
        view.shareContent = str(g.shareContent) || str(g.goodsSubheading);
        view.sharePic = str(g.sharePic) || str(g.goodsMainPic);
        return view;
    }

    function newestFirst(a, b) {
        return str(b.createTime).localeCompare(str(a.createTime));
    }

    function typePic(t) {
        return str(t.typePic) || api.STORAGE_URL + 'seed/goods-type-' + t.id + '.png';
    }

    function typeView(t, parentId) {
        return { id: str(t.id), typeName: t.typeName, typePic: typePic(t), parentId: parentId };
    }

    // ------------------------------------------------------------ goods

    api.route('/mall/pubapi/rhHappygoApply/query', function (req) {
        const g = goodsById(req.params.id);
        if (!g || !shown(g)) return api.fail('1005', '商品不存在或已下架');
        return api.ok(goodsOf(g));
    });

    api.route('/mall/pubapi/rhHappygoApply/queryList', function (req) {
        const args = api.pageArgs(req.json);
        const c = args.condition;
        const words = str(c.goodsName).trim().split(/\s+/).filter(function (w) { return w !== ''; });
        const same = function (field) {
            const want = str(c[field]).trim();
            return function (g) { return want === '' || str(g[field]) === want; };
        };
        let list = db.goods
            .filter(shown)
            .filter(same('goId'))
            .filter(same('goodsType1'))
            .filter(same('goodsType2'))
            .filter(function (g) {
                const text = str(g.goodsName) + ' ' + str(g.goodsSubheading);
                return words.every(function (w) { return text.indexOf(w) >= 0; });
            })
            .sort(newestFirst);
        const field = api.camelCase(req.json.orderByField);
        const key = field === 'sale' ? 'goodsSales' : field === 'goodsPriceNow' ? 'goodsPrice' : '';
        if (key !== '') {
            const direction = str(c.sortord) === '1' ? 1 : -1;
            list = list.sort(function (a, b) { return direction * (num(a[key], 0) - num(b[key], 0)); });
        }
        return api.listReply(list.map(goodsOf), args);
    });

    // ------------------------------------------------------------ categories

    api.route('/mall/pubapi/rhHappygoType/selectHappygoType', function (req) {
        const parentId = str(req.params.parentId).trim() || '0';
        if (parentId === '0') {
            return api.ok(db.goodsTypes.slice().sort(api.bySort).map(function (t) { return typeView(t, '0'); }));
        }
        return api.ok(db.goodsSubTypes
            .filter(function (t) { return str(t.parentId) === parentId; })
            .sort(api.bySort)
            .map(function (t) { return typeView(t, parentId); }));
    });

    // ------------------------------------------------------------ shops

    function goodsOfShop(shop) {
        return db.goods.filter(function (g) { return str(g.goId) === str(shop.id); });
    }

    function shopOf(s) {
        return {
            id: str(s.id),
            goName: str(s.shopName),
            goLogo: str(s.shopPic),
            goPic: str(s.shopBg) || str(s.shopPic),
            goDesc: str(s.shopIntro),
            goTel: str(s.shopTel),
            busAddress: str(s.shopAddress),
            province: str(s.province) || '0',
            city: str(s.city) || '0',
            shareTitle: str(s.shareTitle) || str(s.shopName),
            shareContent: str(s.shareContent) || str(s.shopIntro)
        };
    }

    /** A shop's page: the shop and its goods on show, newest first (also routes/store.js's). */
    function shopPage(s) {
        const list = goodsOfShop(s).filter(shown).sort(newestFirst).map(goodsOf);
        return api.ok(null, '成功', { query: shopOf(s), list: list });
    }
    api.shopPage = shopPage;

    api.route('/mall/pubapi/rhHappygo/query', function (req) {
        const s = shopById(req.params.id);
        if (!s) return api.fail('1005', '店铺不存在');
        return shopPage(s);
    });

    api.route('/mall/pubapi/rhHappygo/queryType', function (req) {
        const s = shopById(req.params.id);
        if (!s) return api.fail('1005', '店铺不存在');
        const used = goodsOfShop(s).filter(shown).map(function (g) { return str(g.goodsType1); });
        return api.ok(db.goodsTypes
            .filter(function (t) { return used.indexOf(str(t.id)) >= 0; })
            .sort(api.bySort)
            .map(function (t) { return typeView(t, '0'); }));
    });

    api.route('/mall/pubapi/userComment/selectHappgoGrade', function (req) {
        const s = shopById(req.params.happgoId);
        if (!s) return api.fail('1005', '店铺不存在');
        const goods = goodsOfShop(s);
        const ids = goods.map(function (g) { return str(g.id); });
        const stars = db.businessComments.concat(db.userComments)
            .filter(function (c) { return str(c.commType) === '4' && ids.indexOf(str(c.busId)) >= 0; })
            .map(function (c) { return num(c.commStar, 0); });
        const average = stars.length === 0 ? 5 :
            Math.round(stars.reduce(function (a, b) { return a + b; }, 0) / stars.length);
        const sales = goods.reduce(function (sum, g) { return sum + num(g.goodsSales, 0); }, 0);
        return api.ok(null, '成功', { orderCount: sales, averageScore: average });
    });

    // ------------------------------------------------------------ boost

    api.route('/app/pubapi/rhHelp/selectHelp', function (req) {
        const helpId = str(req.params.helpId).trim();
        const g = goodsById(req.params.goodsId);
        if (!g) return api.fail('1005', '商品不存在');
        if (helpId === '') return api.fail('1005', '请先登录');
        const view = goodsOf(g);
        const helps = db.goodsHelps.filter(function (h) {
            return str(h.helpId) === helpId && str(h.goodsId) === str(g.id);
        });
        return api.ok({
            goodsMess: {
                goodsName: view.goodsName,
                goodsPic: view.goodsMainPic,
                goodsPropertyImg: view.goodsMainPic,
                goodsSubheading: view.goodsSubheading,
                goodsAmoPayment: view.goodsAmoPayment,
                amountRmb: String(view.amountRmb),
                leDrillAmount: Math.floor(view.leDrillAmount),
                leDrillAmountDiamond: String(view.leDrillAmountDiamond),
                leDrillAmountRmb: String(view.leDrillAmountRmb),
                helpShareTitle: '帮我助力：' + view.goodsName,
                helpShareContent: '点一下帮我助力，一起领' + view.goodsName,
                sharePic: view.sharePic
            },
            helpImg: view.goodsMainPic,
            isHelp: helps.length > 0 ? '1' : '0',
            buyCount: String(helps.length),
            myMcount: String(api.round2(helps.reduce(function (sum, h) { return sum + num(h.helpMoney, 0); }, 0)))
        });
    });
};
