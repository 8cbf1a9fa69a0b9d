package account.dao;

import com.norritix.zp.data.database.entity.AccountEntity;
import com.norritix.zp.data.model.BindInviteData;
import com.norritix.zp.data.model.Community;
import com.norritix.zp.data.model.Friends;
import com.norritix.zp.data.model.GoodsCountInfo;
import com.norritix.zp.data.model.LovingHeart;
import com.norritix.zp.data.model.Third;

/**
 * Maps one AccountEntity onto one row of the `account` table. Embedded objects are flattened into
 * prefixed columns such as lovingHeart_balance or goods_payNum.
 */
public final class AccountInsertAdapter extends n1.h_2 {
    public AccountInsertAdapter(n1.r_2 database) {
        super(database, 1);
    }

    @Override
    public final String c() {
        // The column order here fixes every parameter index used in e(): 41 columns, 41
        // placeholders. OR REPLACE means that a row clashing on a unique or primary key is
        // replaced instead of making the insert fail.
        return "INSERT OR REPLACE INTO `account` (`userId`,`loginSign`,`nickname`,`avatar`,`gender`,`sign`,`birthday`,`level`,`isPrivate`,`phone`,`uuid`,`userType`,`avatarFrame`,`goodsBarrage`,`lovingHeart_balance`,`lovingHeart_pool`,`lovingHeart_triple`,`friends_focusMeNum`,`friends_focusNum`,`goods_giftIng`,`goods_giftSuccess`,`goods_expressNum`,`goods_confirmNum`,`goods_payNum`,`goods_completedNum`,`goods_anonymousIng`,`goods_anonymousSuccess`,`goods_nonAnonymousIng`,`goods_nonAnonymousSuccess`,`community_postNum`,`community_likeNum`,`community_anonymousPostNum`,`community_nonAnonymousPostNum`,`wechat_bind`,`wechat_nickname`,`qq_bind`,`qq_nickname`,`alipay_bind`,`alipay_nickname`,`invite_userId`,`invite_inviteOpen`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Binds indexes 1 to 41 in exactly the column order of c(). Adding, removing or moving a
     * column means changing both together, and also the update adapter and the query reader. obj
     * must be an AccountEntity, or the cast throws ClassCastException.
     */
    @Override
    public final void e(r1.f_2 statement, Object obj) {
        AccountEntity entity = (AccountEntity) obj;
        if (entity.getUserId() == null) {
            statement.p(1);
        } else {
            statement.a(1, entity.getUserId());
        }
        if (entity.getLoginSign() == null) {
            statement.p(2);
        } else {
            statement.a(2, entity.getLoginSign());
        }
        if (entity.getNickname() == null) {
            statement.p(3);
        } else {
            statement.a(3, entity.getNickname());
        }
        if (entity.getAvatar() == null) {
            statement.p(4);
        } else {
            statement.a(4, entity.getAvatar());
        }
        // Primitive fields cannot be null, so they skip the null branch that the string fields
        // take.
        statement.i(5, entity.getGender());
        if (entity.getSign() == null) {
            statement.p(6);
        } else {
            statement.a(6, entity.getSign());
        }
        if (entity.getBirthday() == null) {
            statement.p(7);
        } else {
            statement.a(7, entity.getBirthday());
        }
        statement.i(8, entity.getLevel());
        statement.i(9, entity.isPrivate());
        if (entity.getPhone() == null) {
            statement.p(10);
        } else {
            statement.a(10, entity.getPhone());
        }
        if (entity.getUuid() == null) {
            statement.p(11);
        } else {
            statement.a(11, entity.getUuid());
        }
        statement.i(12, entity.getUserType());
        if (entity.getAvatarFrame() == null) {
            statement.p(13);
        } else {
            statement.a(13, entity.getAvatarFrame());
        }
        statement.i(14, entity.getGoodsBarrage());
        // A null embedded object sends every column of its group down the same p() path used for
        // null strings. The group is written as a whole or not at all.
        LovingHeart lovingHeart = entity.getLovingHeart();
        if (lovingHeart != null) {
            statement.i(15, lovingHeart.getBalance());
            statement.i(16, lovingHeart.getPool());
            statement.i(17, lovingHeart.getTriple());
        } else {
            statement.p(15);
            statement.p(16);
            statement.p(17);
        }
        Friends friends = entity.getFriends();
        if (friends != null) {
            statement.i(18, friends.getFocusMeNum());
            statement.i(19, friends.getFocusNum());
        } else {
            statement.p(18);
            statement.p(19);
        }
        GoodsCountInfo goods = entity.getGoods();
        if (goods != null) {
            statement.i(20, goods.getGiftIng());
            statement.i(21, goods.getGiftSuccess());
            statement.i(22, goods.getExpressNum());
            statement.i(23, goods.getConfirmNum());
            statement.i(24, goods.getPayNum());
            statement.i(25, goods.getCompletedNum());
            statement.i(26, goods.getAnonymousIng());
            statement.i(27, goods.getAnonymousSuccess());
            statement.i(28, goods.getNonAnonymousIng());
            statement.i(29, goods.getNonAnonymousSuccess());
        } else {
            statement.p(20);
            statement.p(21);
            statement.p(22);
            statement.p(23);
            statement.p(24);
            statement.p(25);
            statement.p(26);
            statement.p(27);
            statement.p(28);
            statement.p(29);
        }
        Community community = entity.getCommunity();
        if (community != null) {
            statement.i(30, community.getPostNum());
            statement.i(31, community.getLikeNum());
            statement.i(32, community.getAnonymousPostNum());
            statement.i(33, community.getNonAnonymousPostNum());
        } else {
            statement.p(30);
            statement.p(31);
            statement.p(32);
            statement.p(33);
        }
        Third wechat = entity.getWechat();
        if (wechat != null) {
            // The flag is stored as 1 or 0. The reader treats any nonzero value as true.
            statement.i(34, wechat.getBind() ? 1L : 0L);
            if (wechat.getNickname() == null) {
                statement.p(35);
            } else {
                statement.a(35, wechat.getNickname());
            }
        } else {
            statement.p(34);
            statement.p(35);
        }
        Third qq = entity.getQq();
        if (qq != null) {
            statement.i(36, qq.getBind() ? 1L : 0L);
            if (qq.getNickname() == null) {
                statement.p(37);
            } else {
                statement.a(37, qq.getNickname());
            }
        } else {
            statement.p(36);
            statement.p(37);
        }
        Third alipay = entity.getAlipay();
        if (alipay != null) {
            statement.i(38, alipay.getBind() ? 1L : 0L);
            if (alipay.getNickname() == null) {
                statement.p(39);
            } else {
                statement.a(39, alipay.getNickname());
            }
        } else {
            statement.p(38);
            statement.p(39);
        }
        // Within the invite group, userId can still be null on its own while inviteOpen is always
        // written.
        BindInviteData invite = entity.getInvite();
        if (invite != null) {
            if (invite.getUserId() == null) {
                statement.p(40);
            } else {
                statement.a(40, invite.getUserId());
            }
            statement.i(41, invite.getInviteOpen());
            // Returning here skips the two p() calls below, which are reached only when invite is
            // null.
            return;
        }
        statement.p(40);
        statement.p(41);
    }
}
