'use strict';
/*
 * The member's bank cards and withdrawals (提现) to them. Card numbers are kept without the spaces
 * the card form puts in while typing.
 *
 *   V /app/pubapi/userCard/selectbank          JSON {current, size} -> data: the banks a card can
 *                                              belong to [{id, bankName, imgUrl}] (the list itself)
 *   V /app/webapi/userCard/selectcard          query tokenId, userId; JSON {condition:{userId},
 *                                              current, size} -> data {records, total, size,
 *                                              current, pages}: the user's cards (BankCardBean:
 *                                              id, bankId, bankName, bankBranchName, cardCode,
 *                                              imgUrl (the bank's), isDefault "1"/"0", mobile,
 *                                              name), the default first
 *   V /app/webapi/userCard/insert              query tokenId; userId, userType, bankId, name,
 *                                              cardType, cardCode, bankName, bankBranchName,
 *                                              mobile, isDefault -> the stored card; a user's first
 *                                              card is the default, a new default replaces the old
 *                                              one. 1005 empty name or branch, unknown bank, card
 *                                              number not 12-19 digits, bad mobile, a card the user
 *                                              already has
 *   V /app/webapi/userCard/modify              the same fields plus id -> the changed card. 1005
 *                                              unknown id, and as insert
 *   V /app/webapi/userCard/delBatchByIds       ids (one or several, comma-separated) -> deletes
 *                                              those of the user's cards; when the default went,
 *                                              the first card left becomes the default. 1005 when
 *                                              none of them is the user's
 *   V /app/webapi/Withdraw/insert              query tokenId; userId, userType, actualMoney,
 *                                              cardId (the bank id), accountId (the card id),
 *                                              memberName, cardCode, bankName -> takes actualMoney
 *                                              from the user's account_money and stores the
 *                                              request with state 0 (待审核); the fee is
 *                                              actualMoney * feeRate, rounded to cents. Also writes
 *                                              an account log row to db.accLogs. 1005 amount not
 *                                              above 0, more than the balance, unknown card
 *   V /app/webapi/Withdraw/select              JSON {condition:{state, userId}, current, size} ->
 *                                              data {records, total, size, current, pages}: the
 *                                              user's withdrawals in that state (all when empty),
 *                                              newest first
 *
 * A withdrawal as the history rows read it (WithdrawBean): actualMoney (asked for), poundageMoney
 * (paid out, the rows' 到账金额), realMoney (the fee, the rows' 手续费), remark (reason when
 * refused), applyTime, createTime; besides id, userId, cardId, accountId, memberName, cardCode,
 * bankName, state: 0 待审核, 1 审核通过, 2 已退回, 3 已到账.
 *
 * db.accLogs: account log rows {id, userId, changeType, changeSource, changeNum, remark,
 * createdTime, createTime, moneyBalance, moneyBalanceEnd}. A withdrawal writes changeType 13
 * (taken from the account; 12 is income), changeSource 10 (withdrawal), changeNum the amount.
 *
 * Seed: data.json "wallet" {feeRate, banks, users (added to db.users: 13800012101-07, password
 * and pay password 123456), addresses (added to db.addresses, see routes/order.js), cards,
 * withdrawals}.
 */
module.exports = function (api) {
    const db = api.db;
    const str = api.str;
    const num = api.num;
    const seed = db.wallet || {};

    db.banks = (seed.banks || []).map(function (b) { return Object.assign({}, b); });
    db.userCards = (seed.cards || []).map(function (c) { return Object.assign({}, c); });
    db.withdrawals = (seed.withdrawals || []).map(function (w) { return Object.assign({}, w); });
    db.accLogs = db.accLogs || [];
    db.addresses = db.addresses || [];
    (seed.users || []).forEach(function (u) {
        if (!api.findUserById(u.id) && !api.findUserByMobile(u.mobile)) db.users.push(Object.assign({}, u));
    });
    (seed.addresses || []).forEach(function (a) {
        if (!db.addresses.some(function (x) { return x.id === a.id; })) db.addresses.push(Object.assign({}, a));
    });

    function feeRate() {
        return num(seed.feeRate, 0);
    }

    function bankOf(id) {
        return db.banks.find(function (b) { return str(b.id) === str(id); });
    }

    function cardsOf(user) {
        return db.userCards
            .filter(function (c) { return c.userId === user.id; })
            .sort(function (x, y) { return (str(y.isDefault) === '1') - (str(x.isDefault) === '1'); });
    }

    function cardOf(user, id) {
        return db.userCards.find(function (c) { return c.userId === user.id && c.id === str(id); });
    }

    function cardView(c) {
        const bank = bankOf(c.bankId);
        return Object.assign({}, c, { imgUrl: bank ? str(bank.imgUrl) : '' });
    }

    /** After a change, a user who still has cards keeps exactly one default. */
    function keepOneDefault(user) {
        const mine = cardsOf(user);
        if (mine.length > 0 && !mine.some(function (c) { return str(c.isDefault) === '1'; })) mine[0].isDefault = '1';
    }

    /** The card fields of a form, or a message saying what is wrong with them. */
    function cardFields(p) {
        const bank = bankOf(p.bankId);
        const code = str(p.cardCode).replace(/\s+/g, '');
        if (str(p.name).trim() === '') return '请填写持卡人姓名';
        if (!bank) return '请选择开户行';
        if (str(p.bankBranchName).trim() === '') return '请填写开户支行';
        if (!/^\d{12,19}$/.test(code)) return '请填写正确的银行卡号';
        if (!/^1\d{10}$/.test(str(p.mobile).trim())) return '请填写正确手机号码';
        return {
            bankId: str(bank.id),
            bankName: str(bank.bankName),
            bankBranchName: str(p.bankBranchName).trim(),
            cardCode: code,
            name: str(p.name).trim(),
            mobile: str(p.mobile).trim(),
            userType: str(p.userType) || '1',
            cardType: str(p.cardType) || '1'
        };
    }

    // ------------------------------------------------------------ bank cards

    api.route('/app/pubapi/userCard/selectbank', function (req) {
        const args = api.pageArgs(req.json);
        return api.ok(api.pageOf(db.banks, args).records.map(function (b) { return Object.assign({}, b); }));
    });

    api.route('/app/webapi/userCard/selectcard', function (req) {
        return api.ok(api.pageOf(cardsOf(req.user).map(cardView), api.pageArgs(req.json)));
    });

    api.route('/app/webapi/userCard/insert', function (req) {
        const f = cardFields(req.params);
        if (typeof f === 'string') return api.fail('1005', f);
        const mine = cardsOf(req.user);
        if (mine.some(function (c) { return c.cardCode === f.cardCode; })) return api.fail('1005', '该银行卡已添加');
        const isDefault = str(req.params.isDefault) === '1' || mine.length === 0;
        if (isDefault) mine.forEach(function (c) { c.isDefault = '0'; });
        const card = Object.assign({ id: api.newId(), userId: req.user.id }, f,
            { isDefault: isDefault ? '1' : '0', createTime: api.now() });
        db.userCards.push(card);
        return api.ok(cardView(card), '添加成功');
    });

    api.route('/app/webapi/userCard/modify', function (req) {
        const card = cardOf(req.user, req.params.id);
        if (!card) return api.fail('1005', '银行卡不存在');
        const f = cardFields(req.params);
        if (typeof f === 'string') return api.fail('1005', f);
        if (cardsOf(req.user).some(function (c) { return c !== card && c.cardCode === f.cardCode; })) {
            return api.fail('1005', '该银行卡已添加');
        }
        if (str(req.params.isDefault) === '1') cardsOf(req.user).forEach(function (c) { c.isDefault = '0'; });
        Object.assign(card, f, { isDefault: str(req.params.isDefault) === '1' ? '1' : '0' });
        keepOneDefault(req.user);
        return api.ok(cardView(card), '修改成功');
    });

    api.route('/app/webapi/userCard/delBatchByIds', function (req) {
        const ids = str(req.params.ids).split(',').map(function (s) { return s.trim(); });
        const gone = cardsOf(req.user).filter(function (c) { return ids.indexOf(c.id) >= 0; });
        if (gone.length === 0) return api.fail('1005', '银行卡不存在');
        db.userCards = db.userCards.filter(function (c) { return gone.indexOf(c) < 0; });
        keepOneDefault(req.user);
        return api.ok(null, '删除成功');
    });

    // ------------------------------------------------------------ withdrawals

    api.route('/app/webapi/Withdraw/insert', function (req) {
        const p = req.params;
        const amount = num(p.actualMoney, 0);
        if (!(amount > 0)) return api.fail('1005', '请输入提现金额');
        const card = cardOf(req.user, p.accountId);
        if (!card) return api.fail('1005', '请选择银行卡');
        const balance = num(req.user.account_money, 0);
        if (amount > balance) return api.fail('1005', '可提现余额不足');
        const fee = api.round2(amount * feeRate());
        const time = api.now();
        req.user.account_money = api.round2(balance - amount);
        const w = {
            id: api.newId(),
            userId: req.user.id,
            userType: str(p.userType),
            actualMoney: amount,
            poundageMoney: api.round2(amount - fee),
            realMoney: fee,
            cardId: card.bankId,
            accountId: card.id,
            memberName: str(p.memberName) || card.name,
            cardCode: card.cardCode,
            bankName: card.bankName,
            state: 0,
            remark: '',
            applyTime: time,
            createTime: time
        };
        db.withdrawals.push(w);
        db.accLogs.push({
            id: api.newId(),
            userId: req.user.id,
            changeType: 13,
            changeSource: 10,
            changeNum: amount,
            remark: '提现申请',
            createdTime: time,
            createTime: time,
            moneyBalance: balance,
            moneyBalanceEnd: req.user.account_money
        });
        return api.ok(Object.assign({}, w), '提现申请已提交');
    });

    api.route('/app/webapi/Withdraw/select', function (req) {
        const args = api.pageArgs(req.json);
        const state = str(args.condition.state);
        const list = db.withdrawals
            .filter(function (w) { return w.userId === req.user.id && (state === '' || str(w.state) === state); })
            .sort(function (x, y) { return str(y.createTime).localeCompare(str(x.createTime)) || num(y.id, 0) - num(x.id, 0); })
            .map(function (w) { return Object.assign({}, w); });
        return api.ok(api.pageOf(list, args));
    });
};
