'use strict';
/*
 * The member's account history: the asset sums and their rows (我的资产), the 乐享金 and 乐购币
 * histories (明细), the income lists (我的收益) and the diamonds the member's fans bought. The 乐钻
 * history (S /app/webapi/selectDiamondLog) is routes/diamond.js's; the referral routes (myUser,
 * myReferrerStatistics, userMessReg) are in server.js.
 *
 *   S /app/webapi/selectAccLogSum      form tokenId, userId -> data: nine {accsum, changeSource,
 *                                      createdTime} in screen order: the income (changeType 12)
 *                                      of changeSource 7 (联盟商家分润), 3 (发展创客) and 8 (商家活动
 *                                      分润), each in all, this year and this month
 *   S /app/webapi/selectAccLogList     JSON {condition: {changeType, changeSource, createdTime},
 *                                      current, size} -> data {records, total, size, current,
 *                                      pages}: the user's rows, newest first. Each condition field
 *                                      given filters (createdTime by its start: a year "2024" or a
 *                                      month "2024-08"). Order references are plain ids here
 *   S /app/webapi/selectAccLog         the same body and reply, each record also carrying what it
 *                                      came from as objects: rhBusinessOrder {orderNo, orderNum,
 *                                      servicePrice (%), createTime} and rhBusiness {busName}
 *                                      (source 7), rhUserRoleapply {id, phoneNum, applyMoney,
 *                                      successTime} (source 3), rhGoodsOrder {orderNo,
 *                                      payFinishTime} and rhActivity {title} (source 8); empty
 *                                      objects where a row has none
 *   S /app/webapi/queryLogListPage     JSON {condition: {changeType "point" | "money"}, current,
 *                                      size} -> list reply (data the page, count beside it): the
 *                                      乐享金 rows (changeType 11 added, 21 taken) or the 乐购币
 *                                      rows (12 added, 13 withdrawn, 22 taken), newest first
 *   S /app/webapi/selectDiamondOrder   JSON {current, size} -> data {records, total, ...}: the
 *                                      paid diamond purchases of the user's first-level fans,
 *                                      newest first: {id, userId (the buyer), phone, number,
 *                                      createTime}
 *   S /app/webapi/selectDiamondOrderCount  -> data: the diamonds those purchases add up to
 *
 * A user's rows are db.accLogs (routes/wallet.js writes a row per withdrawal: 13, source 10) plus
 * rows read from the records of the modules that change balances without logging, at request time:
 *   db.mallOrders (routes/order.js, routes/enjoy.js): paid mall goods (source 1), enjoy goods (4)
 *     and activity orders (2): the 乐购币 paid (accountPayNum, 22), the 乐享金 paid (enjoy goods of
 *     moneyType 1: orderNum; activities of tradeType 1: accountPayNum; 21), the 乐享金 an enjoy-order
 *     activity gives back (rabateNum, 11), and for a redeemed queue order (queuState 2) the
 *     successRabateNum 乐购币 given (12) and, where only 乐享金 redeems (isDiamond not "1"), the
 *     secNum 乐享金 taken (21), at promotedTime;
 *   db.leagueOrders (routes/leagueorder.js): the 乐享金 an order not cancelled took (balanceNum, 21,
 *     source 0);
 *   db.diamondPurchases (routes/diamond.js): a paid purchase's 乐购币 (payNum, 22, source 9) and
 *     what the sellers got for it (number × price, 12, source 9).
 * 乐钻 spent on goods and league orders are not in these histories (diamond.js's log has its own).
 *
 * Seed: data.json "assetsArea" {users (added to db.users: 13800022001-07, password 123456;
 * 22001 is a maker with income, 22002 and 22003 its fans, 22004 a fan of 22002), logs (added to
 * db.accLogs), diamondLogs (added to db.diamondLogs), businessOrders, roleApplies, goodsOrders
 * (what the income rows came from, found by orderNo / id; db.leagueOrders and db.mallOrders are
 * looked in first), diamondPurchases (fans' purchases, read beside db.diamondPurchases)}.
 * "{year}" and "{month}" in seed texts become the current year ("2024") and month ("2024-08").
 */
module.exports = function (api) {
    const db = api.db;
    const str = api.str;
    const num = api.num;
    const round2 = api.round2;

    const POINT_TYPES = ['11', '21'];
    const MONEY_TYPES = ['12', '13', '22'];

    const thisYear = api.today().substring(0, 4);
    const thisMonth = api.today().substring(0, 7);
    const seed = JSON.parse(JSON.stringify(db.assetsArea || {})
        .replace(/\{year\}/g, thisYear).replace(/\{month\}/g, thisMonth));

    db.accLogs = db.accLogs || [];
    db.diamondLogs = db.diamondLogs || [];
    (seed.users || []).forEach(function (u) {
        if (!api.findUserById(u.id) && !api.findUserByMobile(u.mobile)) db.users.push(Object.assign({}, u));
    });
    (seed.logs || []).forEach(function (l) { db.accLogs.push(Object.assign({}, l)); });
    (seed.diamondLogs || []).forEach(function (l) { db.diamondLogs.push(Object.assign({}, l)); });

    function newestFirst(a, b) {
        return str(b.createdTime).localeCompare(str(a.createdTime)) || num(b.id, 0) - num(a.id, 0);
    }

    function fansOf(u) {
        return db.users.filter(function (f) {
            const ref = str(f.reg_first_code) || str(f.share_first_code);
            return ref !== '' && (ref === u.mobile || ref === u.id);
        });
    }

    function row(u, id, changeType, changeSource, changeNum, remark, time, refs) {
        return Object.assign({
            id: id, userId: u.id, changeType: changeType, changeSource: changeSource,
            changeNum: round2(changeNum), remark: remark, createdTime: time, createTime: time
        }, refs || {});
    }

    /** Rows read from the mall, enjoy and activity orders. */
    function orderRows(u) {
        const out = [];
        (db.mallOrders || []).forEach(function (o) {
            if (o.userId !== u.id || str(o.payFinishTime) === '') return;
            const type = str(o.orderType);
            const numType = str(o.numType);
            const source = type === '3' ? 1 : (type === '1' ? 4 : 2);
            const what = (type === '3' ? '商城购物：' : (type === '1' ? '乐享空间：' : '活动报名：')) + str(o.goodsName);
            const refs = { rhGoodsOrder: str(o.orderNo) };
            const time = o.payFinishTime;
            const pointsPaid = type === '1' && numType === '1' ? num(o.orderNum, 0)
                : (type === '2' && numType === '1' ? num(o.accountPayNum, 0) : 0);
            const moneyPaid = type === '2' && numType !== '0' ? 0 : num(o.accountPayNum, 0);
            if (moneyPaid > 0) out.push(row(u, o.id + '-m', 22, source, moneyPaid, what, time, refs));
            if (pointsPaid > 0) out.push(row(u, o.id + '-p', 21, source, pointsPaid, what, time, refs));
            if (type !== '2') return;
            const act = db.activities.find(function (a) { return a.id === str(o.goodsId); }) || {};
            refs.rhActivity = str(o.goodsId);
            if (str(o.buyType) === '1' && num(act.rabateNum, 0) > 0) {
                out.push(row(u, o.id + '-r', 11, 2, num(act.rabateNum, 0), '活动返乐享金：' + str(o.goodsName), time, refs));
            }
            if (str(o.queuState) === '2' && str(o.promotedTime) !== '') {
                const t = (db.activityTerms || {})[str(o.goodsId)] || {};
                const gain = num(t.successRabateNum, 0);
                if (gain > 0) out.push(row(u, o.id + '-g', 12, 2, gain, '活动兑换：' + str(o.goodsName), o.promotedTime, refs));
                if (str(t.isDiamond) !== '1' && num(t.secNum, 0) > 0) {
                    out.push(row(u, o.id + '-s', 21, 2, num(t.secNum, 0), '活动兑换：' + str(o.goodsName), o.promotedTime, refs));
                }
            }
        });
        return out;
    }

    /** Rows read from the league orders: the 乐享金 an order took, unless it was cancelled (given back). */
    function leagueRows(u) {
        return (db.leagueOrders || [])
            .filter(function (o) { return o.userId === u.id && str(o.payStatus) !== '9' && num(o.balanceNum, 0) > 0; })
            .map(function (o) {
                const m = db.merchants.find(function (x) { return str(x.id) === str(o.busId); }) || {};
                return row(u, o.id + '-p', 21, 0, num(o.balanceNum, 0), '联盟商家消费：' + str(m.busName), o.createTime,
                    { rhBusinessOrder: str(o.orderNo), rhBusiness: str(o.busId) });
            });
    }

    function purchases() {
        return (db.diamondPurchases || []).concat(seed.diamondPurchases || [])
            .filter(function (p) { return str(p.payState) === '1'; });
    }

    /** Rows read from the paid diamond purchases: the buyer's 乐购币 and the sellers' takings. */
    function diamondRows(u) {
        const out = [];
        purchases().forEach(function (p) {
            const time = p.payTime || p.createTime;
            if (p.userId === u.id && num(p.payNum, 0) > 0) {
                out.push(row(u, p.id + '-m', 22, 9, num(p.payNum, 0), '购买乐钻' + num(p.coinNum, 0) + '颗', time));
            }
            (p.fills || []).forEach(function (f, i) {
                if (f.sellerId !== u.id) return;
                out.push(row(u, p.id + '-s' + i, 12, 9, num(f.number, 0) * num(p.price, 0), '出售乐钻' + num(f.number, 0) + '颗', time));
            });
        });
        return out;
    }

    function rowsOf(u) {
        return db.accLogs
            .filter(function (l) { return l.userId === u.id; })
            .map(function (l) {
                return Object.assign({}, l, {
                    changeNum: num(l.changeNum, 0),
                    createdTime: l.createdTime || l.createTime,
                    createTime: l.createTime || l.createdTime
                });
            })
            .concat(orderRows(u), leagueRows(u), diamondRows(u))
            .sort(newestFirst);
    }

    /** The rows a condition {changeType, changeSource, createdTime} keeps; empty fields keep all. */
    function matching(u, condition) {
        const type = str(condition.changeType);
        const source = str(condition.changeSource);
        const time = str(condition.createdTime);
        return rowsOf(u).filter(function (r) {
            return (type === '' || str(r.changeType) === type) &&
                (source === '' || str(r.changeSource) === source) &&
                (time === '' || str(r.createdTime).indexOf(time) === 0);
        });
    }

    function idsView(r) {
        const view = Object.assign({}, r);
        ['rhBusinessOrder', 'rhBusiness', 'rhUserRoleapply', 'rhGoodsOrder', 'rhActivity'].forEach(function (k) {
            view[k] = str(r[k]);
        });
        return view;
    }

    function byKey(list, key) {
        return (list || []).find(function (x) { return key !== '' && (str(x.orderNo) === key || str(x.id) === key); });
    }

    /** A row with the records it came from as objects (empty when it has none). */
    function incomeView(r) {
        const view = Object.assign({}, r);
        const bo = byKey(db.leagueOrders, str(r.rhBusinessOrder)) || byKey(seed.businessOrders, str(r.rhBusinessOrder));
        const bus = db.merchants.find(function (m) { return str(m.id) === str(r.rhBusiness || (bo && bo.busId)); });
        const apply = byKey(seed.roleApplies, str(r.rhUserRoleapply));
        const go = byKey(db.mallOrders, str(r.rhGoodsOrder)) || byKey(seed.goodsOrders, str(r.rhGoodsOrder));
        const act = db.activities.find(function (a) { return str(a.id) === str(r.rhActivity || (go && (go.activityId || go.goodsId))); });
        view.rhBusinessOrder = bo ? {
            id: str(bo.id), orderNo: str(bo.orderNo), orderNum: num(bo.orderNum, 0),
            servicePrice: num(bo.servicePrice, 0), createTime: str(bo.createTime)
        } : {};
        view.rhBusiness = bus ? { id: str(bus.id), busName: str(bus.busName) } : {};
        view.rhUserRoleapply = apply ? {
            id: str(apply.id), userId: str(apply.userId), phoneNum: str(apply.phoneNum),
            applyMoney: num(apply.applyMoney, 0), successTime: str(apply.successTime)
        } : {};
        view.rhGoodsOrder = go ? {
            id: str(go.id), orderNo: str(go.orderNo), orderNum: num(go.orderNum, 0), payFinishTime: str(go.payFinishTime)
        } : {};
        view.rhActivity = act ? { id: str(act.id), title: str(act.title) } : {};
        return view;
    }

    // ------------------------------------------------------------ asset sums and rows

    api.route('/app/webapi/selectAccLogSum', function (req) {
        const out = [];
        ['7', '3', '8'].forEach(function (source) {
            ['', thisYear, thisMonth].forEach(function (time) {
                const rows = matching(req.user, { changeType: '12', changeSource: source, createdTime: time });
                out.push({
                    accsum: round2(rows.reduce(function (s, r) { return s + r.changeNum; }, 0)),
                    changeSource: Number(source),
                    createdTime: time
                });
            });
        });
        return api.ok(out);
    });

    api.route('/app/webapi/selectAccLogList', function (req) {
        const args = api.pageArgs(req.json);
        return api.ok(api.pageOf(matching(req.user, args.condition).map(idsView), args));
    });

    api.route('/app/webapi/selectAccLog', function (req) {
        const args = api.pageArgs(req.json);
        return api.ok(api.pageOf(matching(req.user, args.condition).map(incomeView), args));
    });

    api.route('/app/webapi/queryLogListPage', function (req) {
        const args = api.pageArgs(req.json);
        const kind = str(args.condition.changeType);
        const types = kind === 'point' ? POINT_TYPES : (kind === 'money' ? MONEY_TYPES : null);
        const list = rowsOf(req.user)
            .filter(function (r) { return !types || types.indexOf(str(r.changeType)) >= 0; })
            .map(idsView);
        return api.listReply(list, args);
    });

    // ------------------------------------------------------------ fans' diamond purchases

    function fansPurchases(u) {
        const fans = fansOf(u).map(function (f) { return f.id; });
        return purchases()
            .filter(function (p) { return fans.indexOf(p.userId) >= 0; })
            .map(function (p) {
                return { id: str(p.id), userId: str(p.userId), phone: str(p.phone), number: num(p.coinNum, 0), createTime: str(p.payTime || p.createTime) };
            })
            .sort(function (a, b) { return b.createTime.localeCompare(a.createTime) || num(b.id, 0) - num(a.id, 0); });
    }

    api.route('/app/webapi/selectDiamondOrder', function (req) {
        return api.ok(api.pageOf(fansPurchases(req.user), api.pageArgs(req.json)));
    });

    api.route('/app/webapi/selectDiamondOrderCount', function (req) {
        return api.ok(fansPurchases(req.user).reduce(function (s, p) { return s + p.number; }, 0));
    });
};
