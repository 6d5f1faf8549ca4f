'use strict';
/*
 * Applications: becoming a maker or member (role orders paid by WeChat), agent and partner
 * intention applications, merchants recommended by makers, and the mall shop application.
 *
 *   V /app/webapi/rhbusinessorder/insertorder  userId, applyRole ("2" member, "3" maker),
 *                                              applyMoney (must be the role's fee: 199 / 399),
 *                                              formRole, userImg, userName, userCode (ID number),
 *                                              phoneNum (recommender's mobile or id), applyNo ->
 *                                              an unpaid role order; orderNo beside data. The
 *                                              user's own role is renewed; a higher one is opened
 *                                              (needs a Chinese name, a valid ID number, and for a
 *                                              member the ID photo); a lower one is refused (1005)
 *   V /app/pubapi/wapPayrole                   code "2", state = orderNo of an unpaid role order ->
 *                                              WeChat pay parameters at the top level (nothing here
 *                                              reaches WeChat, so the order stays unpaid)
 *   V /app/webapi/rhroleapply/add              userId, applyName, applyTel, applyStatus
 *                                              ("代理商意向申请" / "联盟商家意向申请"), typeOne,
 *                                              typeTwo (league categories, typeTwo under typeOne),
 *                                              province, municipality, area (region ids),
 *                                              applyAddress, remark -> kept; 1005 on a bad field or
 *                                              when the user already has a pending application of
 *                                              that kind
 *   V /app/webapi/rhbusinessapply/add          ?tokenId, JSON {userId, busRecommender,
 *                                              busapplyName, busapplyTel, typeOne, typeTwo,
 *                                              province, city, area, busapplyAddress,
 *                                              busapplyRemark, busapplyLicense, busapplyPic} -> a
 *                                              merchant recommended by a maker (only makers may),
 *                                              pending (busapplyStatus "0")
 *   V /app/pubapi/rhbusiness/queryListPage     JSON {current, size, condition: {busRecommender}} ->
 *                                              list reply of the merchants that user recommended,
 *                                              newest first, as {busName, busAddress, createTime,
 *                                              busStatus "01" pending / "02" accepted / "03"
 *                                              refused}
 *   V /app/webapi/rhbusinessapply/selectappy   ?tokenId, busapplyStatus (0, 1, -1), JSON {current,
 *                                              size, condition: {userId}} -> data a page
 *                                              {current, total, records: [{busapplyName,
 *                                              busapplyAddress, busapplyStatus, province, city,
 *                                              area, createTime, remark}]} of the user's own
 *   M /mall/webapi/rhHappygo/queryApply        userId -> data [the user's shop application] as
 *                                              TobeShopperBean reads it (goAroundMC the category
 *                                              names), null when there is none
 *   M /mall/webapi/rhHappygo/updateApply       ?tokenId, JSON {realName, cardNo, goApplyPerson,
 *                                              goApplyTel, goName, goAround ("101,103": mall
 *                                              category ids), goPic1-3, id}: without id a new
 *                                              application (one per user), with id the user's
 *                                              application is changed; a paid one can't be
 *   B /rhzt/pubapi/wapPayhappygo               code "2", state = application id -> WeChat pay
 *                                              parameters for its fee while unpaid
 *
 * A role is only opened or renewed when its order is paid, which never happens here. The user's
 * goStates follows the shop application: "" none, "0" submitted (view it and pay), "2" returned
 * to be changed (edit it), "1" the shop is open.
 *
 * Seed: data.json "applyArea" {users (added to db.users: 13800016001-06, password 123456),
 * merchantApplies (recommended merchants), shopApplies (shop applications, one of them for
 * 13800000002)}.
 */
module.exports = function (api) {
    const db = api.db;
    const str = api.str;
    const num = api.num;
    const seed = db.applyArea || {};
    const FEES = { '2': 199, '3': 399 };
    const ROLE_NAMES = { '1': '普通用户', '2': '会员', '3': '创客' };
    const INTENTIONS = ['代理商意向申请', '联盟商家意向申请'];
    const BUS_STATUS = { '0': '01', '1': '02', '-1': '03' };

    db.roleOrders = [];
    db.roleApplies = [];
    db.merchantApplies = (seed.merchantApplies || []).map(function (a) { return Object.assign({}, a); });
    db.shopApplies = (seed.shopApplies || []).map(function (a) { return Object.assign({}, a); });
    (seed.users || []).forEach(function (u) {
        if (!api.findUserById(u.id) && !api.findUserByMobile(u.mobile)) db.users.push(Object.assign({}, u));
    });

    function isMobile(s) {
        return /^1\d{10}$/.test(str(s));
    }

    /** 18 digits (the last may be X) with the right check character, or 15 digits. */
    function isIdNumber(s) {
        const id = str(s).toUpperCase();
        if (/^\d{15}$/.test(id)) return true;
        if (!/^\d{17}[\dX]$/.test(id)) return false;
        const weights = [7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2];
        let sum = 0;
        for (let i = 0; i < 17; i++) sum += (id.charCodeAt(i) - 48) * weights[i];
        return '10X98765432'.charAt(sum % 11) === id.charAt(17);
    }

    function wrongUser(req, userId) {
        return str(userId) !== '' && str(userId) !== req.user.id;
    }

    /** Whether typeNum is a league category under parentNum ("0": the first level). */
    function busType(typeNum, parentNum) {
        const list = parentNum === '0' ? db.busTypes : (db.busTypes.find(function (t) { return str(t.typeNum) === parentNum; }) || {}).node;
        return str(typeNum) !== '' && (list || []).some(function (t) { return str(t.typeNum) === str(typeNum); });
    }

    // ------------------------------------------------------------ maker / member role orders

    api.route('/app/webapi/rhbusinessorder/insertorder', function (req) {
        const p = req.params;
        const u = req.user;
        if (wrongUser(req, p.userId)) return api.fail('1005', '用户不匹配');
        const role = str(p.applyRole);
        if (!FEES[role]) return api.fail('1005', '请选择开通的身份');
        if (num(p.applyMoney, NaN) !== FEES[role]) return api.fail('1005', '缴费金额错误，' + ROLE_NAMES[role] + '费用为' + FEES[role] + '元');
        const current = str(u.member_type) || '1';
        if (num(current, 1) > num(role, 0)) return api.fail('1005', '您已是' + ROLE_NAMES[current] + '，无需开通' + ROLE_NAMES[role]);
        if (current !== role) {
            if (!/[\u4e00-\u9fa5]/.test(str(p.userName))) return api.fail('1005', '请填写正确姓名');
            if (!isIdNumber(p.userCode)) return api.fail('1005', '身份证号码无效');
            if (role === '2' && !/^https?:\/\/\S+$/.test(str(p.userImg))) return api.fail('1005', '请上传身份证照片');
            const ref = str(p.phoneNum).trim();
            if (ref !== '') {
                const referrer = api.findUserByMobile(ref) || api.findUserById(ref);
                if (!referrer) return api.fail('1005', '推荐人不存在，请检查推荐人编号');
                if (referrer.id === u.id) return api.fail('1005', '推荐人不能是自己');
            }
        }
        const order = {
            orderNo: 'RO' + api.now().replace(/\D/g, '') + api.newId(),
            userId: u.id,
            applyRole: role,
            applyMoney: FEES[role],
            formRole: current,
            renew: current === role,
            userImg: str(p.userImg),
            userName: str(p.userName),
            userCode: str(p.userCode),
            phoneNum: str(p.phoneNum).trim(),
            applyNo: str(p.applyNo),
            payStatus: '0',
            createTime: api.now()
        };
        db.roleOrders.push(order);
        api.log('ROLEORDER ' + order.orderNo + ' user ' + u.id + ' role ' + role + (order.renew ? ' renew ' : ' open ') + order.applyMoney);
        return api.ok(null, '下单成功', { orderNo: order.orderNo });
    });

    api.route('/app/pubapi/wapPayrole', function (req) {
        const order = db.roleOrders.find(function (o) { return o.orderNo === str(req.params.state); });
        if (!order) return api.fail('1005', '订单不存在');
        if (order.payStatus !== '0') return api.fail('1005', '订单已支付');
        return api.wechatPayParams(order.orderNo);
    });

    // ------------------------------------------------------------ agent / partner intentions

    api.route('/app/webapi/rhroleapply/add', function (req) {
        const p = req.params;
        if (wrongUser(req, p.userId)) return api.fail('1005', '用户不匹配');
        const kind = str(p.applyStatus).trim();
        if (INTENTIONS.indexOf(kind) < 0) return api.fail('1005', '请选择意向类型');
        if (str(p.applyName).trim() === '') return api.fail('1005', '商家名称不能为空');
        if (!isMobile(str(p.applyTel).trim())) return api.fail('1005', '请填写正确手机号码');
        if (!busType(p.typeOne, '0')) return api.fail('1005', '请选择一级分类');
        if (!busType(p.typeTwo, str(p.typeOne))) return api.fail('1005', '请选择二级分类');
        if (num(p.province, 0) <= 0) return api.fail('1005', '请选择所在区域');
        if (str(p.applyAddress).trim() === '') return api.fail('1005', '请选择具体地址');
        const pending = db.roleApplies.some(function (a) {
            return a.userId === req.user.id && a.applyStatus === kind && a.state === '0';
        });
        if (pending) return api.fail('1005', '您已提交过' + kind + '，请等待审核');
        const apply = {
            id: api.newId(), userId: req.user.id, applyName: str(p.applyName).trim(), applyTel: str(p.applyTel).trim(),
            applyStatus: kind, typeOne: str(p.typeOne), typeTwo: str(p.typeTwo), province: str(p.province),
            municipality: str(p.municipality), area: str(p.area), applyAddress: str(p.applyAddress).trim(),
            remark: str(p.remark), state: '0', createTime: api.now()
        };
        db.roleApplies.push(apply);
        api.log('ROLEAPPLY ' + apply.id + ' user ' + apply.userId + ' ' + kind);
        return api.ok(null, '申请成功');
    });

    // ------------------------------------------------------------ merchants recommended by makers

    api.route('/app/webapi/rhbusinessapply/add', function (req) {
        const j = req.json;
        if (wrongUser(req, j.userId)) return api.fail('1005', '用户不匹配');
        if (str(req.user.member_type) !== '3') return api.fail('1005', '升级为创客后才能推荐商户');
        if (str(j.busapplyName).trim() === '') return api.fail('1005', '商家名称不能为空');
        if (!isMobile(str(j.busapplyTel).trim())) return api.fail('1005', '请输入正确的联系电话');
        if (!busType(j.typeOne, '0')) return api.fail('1005', '请选择一级分类');
        if (!busType(j.typeTwo, str(j.typeOne))) return api.fail('1005', '请选择二级分类');
        if (num(j.province, 0) <= 0) return api.fail('1005', '请选择所在区域');
        if (str(j.busapplyAddress).trim() === '') return api.fail('1005', '请输入详细地址');
        const apply = {
            id: api.newId(), userId: req.user.id, busRecommender: req.user.id,
            busapplyName: str(j.busapplyName).trim(), busapplyTel: str(j.busapplyTel).trim(),
            typeOne: str(j.typeOne), typeTwo: str(j.typeTwo),
            province: String(num(j.province, 0)), city: String(num(j.city, 0)), area: String(num(j.area, 0)),
            busapplyAddress: str(j.busapplyAddress).trim(), busapplyRemark: str(j.busapplyRemark),
            busapplyLicense: str(j.busapplyLicense), busapplyPic: str(j.busapplyPic),
            busapplyStatus: '0', remark: '', createTime: api.now()
        };
        db.merchantApplies.push(apply);
        api.log('BUSAPPLY ' + apply.id + ' by ' + apply.busRecommender + ' ' + apply.busapplyName);
        return api.ok(null, '提交成功');
    });

    api.route('/app/pubapi/rhbusiness/queryListPage', function (req) {
        const args = api.pageArgs(req.json);
        const who = str(args.condition.busRecommender);
        const list = db.merchantApplies
            .filter(function (a) { return who !== '' && a.busRecommender === who; })
            .sort(api.newestFirst)
            .map(function (a) {
                return { busName: a.busapplyName, busAddress: a.busapplyAddress, createTime: a.createTime, busStatus: BUS_STATUS[a.busapplyStatus] || '01' };
            });
        return api.listReply(list, args);
    });

    api.route('/app/webapi/rhbusinessapply/selectappy', function (req) {
        const args = api.pageArgs(req.json);
        if (wrongUser(req, args.condition.userId)) return api.fail('1005', '用户不匹配');
        const status = String(num(req.params.busapplyStatus, 0));
        const list = db.merchantApplies
            .filter(function (a) { return a.userId === req.user.id && a.busapplyStatus === status; })
            .sort(api.newestFirst)
            .map(function (a) {
                return {
                    busapplyName: a.busapplyName, busapplyAddress: a.busapplyAddress, busapplyStatus: a.busapplyStatus,
                    province: a.province, city: a.city, area: a.area, createTime: a.createTime, remark: a.remark
                };
            });
        return api.ok(api.pageOf(list, args));
    });

    // ------------------------------------------------------------ mall shop application

    function shopApplyOf(user) {
        return db.shopApplies.find(function (a) { return a.userId === user.id; });
    }

    function shopApplyView(a) {
        const names = str(a.goAround).split(',').map(function (id) {
            const t = db.goodsTypes.find(function (x) { return str(x.id) === id; });
            return t ? t.typeName : '';
        }).filter(Boolean);
        return {
            id: a.id, realName: a.realName, cardNo: a.cardNo, goName: a.goName, goAround: a.goAround,
            goAroundMC: names.join('、'), goApplyTel: a.goApplyTel, goPic1: a.goPic1, goPic2: a.goPic2, goPic3: a.goPic3,
            isPay: a.isPay, createTime: a.createTime
        };
    }

    api.route('/mall/webapi/rhHappygo/queryApply', function (req) {
        if (wrongUser(req, req.params.userId)) return api.fail('1005', '用户不匹配');
        const a = shopApplyOf(req.user);
        return api.ok(a ? [shopApplyView(a)] : null);
    });

    api.route('/mall/webapi/rhHappygo/updateApply', function (req) {
        const j = req.json;
        const u = req.user;
        if (wrongUser(req, j.goApplyPerson)) return api.fail('1005', '用户不匹配');
        const existing = shopApplyOf(u);
        const editing = str(j.id) !== '';
        if (editing && (!existing || existing.id !== str(j.id))) return api.fail('1005', '申请不存在');
        if (!editing && existing) return api.fail('1005', '您已提交过开店申请');
        if (editing && existing.isPay === '1') return api.fail('1005', '申请已付费，不能修改');
        if (str(j.realName).trim() === '') return api.fail('1005', '请填写真实姓名');
        if (!isIdNumber(j.cardNo)) return api.fail('1005', '身份证号码无效');
        if (str(j.goName).trim() === '') return api.fail('1005', '请输入店铺名称');
        const around = str(j.goAround).split(',').map(function (s) { return s.trim(); }).filter(Boolean);
        const known = around.every(function (id) { return db.goodsTypes.some(function (t) { return str(t.id) === id; }); });
        if (around.length === 0 || !known) return api.fail('1005', '请选择经营内容');
        const pics = [j.goPic1, j.goPic2, j.goPic3].map(str);
        if (editing && pics.some(function (pic) { return !/^https?:\/\/\S+$/.test(pic); })) {
            return api.fail('1005', '请上传正面、反面和手持证件照');
        }
        const a = existing || { id: api.newId(), userId: u.id, isPay: '0', createTime: api.now() };
        a.realName = str(j.realName).trim();
        a.cardNo = str(j.cardNo).trim();
        a.goName = str(j.goName).trim();
        a.goAround = around.join(',');
        a.goApplyTel = str(j.goApplyTel) || u.mobile;
        a.goPic1 = pics[0];
        a.goPic2 = pics[1];
        a.goPic3 = pics[2];
        a.updateTime = api.now();
        if (!existing) db.shopApplies.push(a);
        u.goStates = '0';
        api.log('SHOPAPPLY ' + a.id + ' user ' + u.id + (existing ? ' changed' : ' new'));
        return api.ok(null, '提交成功');
    });

    api.route('/rhzt/pubapi/wapPayhappygo', function (req) {
        const a = db.shopApplies.find(function (x) { return x.id === str(req.params.state); });
        if (!a) return api.fail('1005', '申请不存在');
        if (a.isPay === '1') return api.fail('1005', '已支付');
        return api.wechatPayParams('happygo' + a.id);
    });
};
