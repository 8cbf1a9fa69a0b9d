package account.dao;

import android.database.Cursor;

import com.norritix.zp.data.database.entity.AccountEntity;
import com.norritix.zp.data.model.BindInviteData;
import com.norritix.zp.data.model.Community;
import com.norritix.zp.data.model.Friends;
import com.norritix.zp.data.model.GoodsCountInfo;
import com.norritix.zp.data.model.LovingHeart;
import com.norritix.zp.data.model.Third;

import java.util.concurrent.Callable;

/**
 * Reads the account row for the bound statement into one AccountEntity. The nested LovingHeart,
 * Friends, GoodsCountInfo, Community, three Third and BindInviteData objects are built from
 * prefixed columns.
 */
public final class AccountQuery implements Callable<AccountEntity> {
  public final AccountDaoImpl dao;
  public final n1.v_2 statement;

  public AccountQuery(AccountDaoImpl dao, n1.v_2 statementParam) {
    this.dao = dao;
    this.statement = statementParam;
  }

  @Override
  public final AccountEntity call() throws Exception {
    Cursor query = g6.b_2.M(this.dao.database, this.statement);
    try {
      // Every index is looked up by column name before the row is read. Prefixed names such as
      // lovingHeart_, friends_, goods_, community_, wechat_, qq_, alipay_ and invite_ feed the
      // nested objects, so a renamed column needs its string changed here too.
      int userIdIndex = r4.d_2.q(query, "userId");
      int loginSignIndex = r4.d_2.q(query, "loginSign");
      int nicknameIndex = r4.d_2.q(query, "nickname");
      int avatarIndex = r4.d_2.q(query, "avatar");
      int genderIndex = r4.d_2.q(query, "gender");
      int signIndex = r4.d_2.q(query, "sign");
      int birthdayIndex = r4.d_2.q(query, "birthday");
      int levelIndex = r4.d_2.q(query, "level");
      int isPrivateIndex = r4.d_2.q(query, "isPrivate");
      int phoneIndex = r4.d_2.q(query, "phone");
      int uuidIndex = r4.d_2.q(query, "uuid");
      int userTypeIndex = r4.d_2.q(query, "userType");
      int avatarFrameIndex = r4.d_2.q(query, "avatarFrame");
      int goodsBarrageIndex = r4.d_2.q(query, "goodsBarrage");
      int balanceIndex = r4.d_2.q(query, "lovingHeart_balance");
      int poolIndex = r4.d_2.q(query, "lovingHeart_pool");
      int tripleIndex = r4.d_2.q(query, "lovingHeart_triple");
      int focusMeNumIndex = r4.d_2.q(query, "friends_focusMeNum");
      int focusNumIndex = r4.d_2.q(query, "friends_focusNum");
      int giftIngIndex = r4.d_2.q(query, "goods_giftIng");
      int giftSuccessIndex = r4.d_2.q(query, "goods_giftSuccess");
      int expressNumIndex = r4.d_2.q(query, "goods_expressNum");
      int confirmNumIndex = r4.d_2.q(query, "goods_confirmNum");
      int payNumIndex = r4.d_2.q(query, "goods_payNum");
      int completedNumIndex = r4.d_2.q(query, "goods_completedNum");
      int anonymousIngIndex = r4.d_2.q(query, "goods_anonymousIng");
      int anonymousSuccessIndex = r4.d_2.q(query, "goods_anonymousSuccess");
      int nonAnonymousIngIndex = r4.d_2.q(query, "goods_nonAnonymousIng");
      int nonAnonymousSuccessIndex = r4.d_2.q(query, "goods_nonAnonymousSuccess");
      int postNumIndex = r4.d_2.q(query, "community_postNum");
      int likeNumIndex = r4.d_2.q(query, "community_likeNum");
      int anonymousPostNumIndex = r4.d_2.q(query, "community_anonymousPostNum");
      int nonAnonymousPostNumIndex = r4.d_2.q(query, "community_nonAnonymousPostNum");
      int wechatBindIndex = r4.d_2.q(query, "wechat_bind");
      int wechatNicknameIndex = r4.d_2.q(query, "wechat_nickname");
      int qqBindIndex = r4.d_2.q(query, "qq_bind");
      int qqNicknameIndex = r4.d_2.q(query, "qq_nickname");
      int alipayBindIndex = r4.d_2.q(query, "alipay_bind");
      int alipayNicknameIndex = r4.d_2.q(query, "alipay_nickname");
      int inviteUserIdIndex = r4.d_2.q(query, "invite_userId");
      int inviteOpenIndex = r4.d_2.q(query, "invite_inviteOpen");
      // Stays null when the result has no rows. Only the first row is read and any further rows
      // are ignored.
      AccountEntity accountEntity = null;
      if (query.moveToFirst()) {
        // Arguments follow the AccountEntity constructor, not the lookup order above: phone, uuid
        // and the invite data come after the three Third objects, and userType, avatarFrame and
        // goodsBarrage come last. Text columns are checked with isNull, while integer columns go
        // straight to getInt. A bind column holding 2 or -1 still gives true, as any nonzero value
        // does.
        accountEntity = new AccountEntity(query.isNull(userIdIndex) ? null : query.getString(userIdIndex), query.isNull(loginSignIndex) ? null : query.getString(loginSignIndex), query.isNull(nicknameIndex) ? null : query.getString(nicknameIndex), query.isNull(avatarIndex) ? null : query.getString(avatarIndex), query.getInt(genderIndex), query.isNull(signIndex) ? null : query.getString(signIndex), query.isNull(birthdayIndex) ? null : query.getString(birthdayIndex), query.getInt(levelIndex), query.getInt(isPrivateIndex), new LovingHeart(query.getInt(balanceIndex), query.getInt(poolIndex), query.getInt(tripleIndex)), new Friends(query.getInt(focusMeNumIndex), query.getInt(focusNumIndex)), new GoodsCountInfo(query.getInt(giftIngIndex), query.getInt(giftSuccessIndex), query.getInt(expressNumIndex), query.getInt(confirmNumIndex), query.getInt(payNumIndex), query.getInt(completedNumIndex), query.getInt(anonymousIngIndex), query.getInt(anonymousSuccessIndex), query.getInt(nonAnonymousIngIndex), query.getInt(nonAnonymousSuccessIndex)), new Community(query.getInt(postNumIndex), query.getInt(likeNumIndex), query.getInt(anonymousPostNumIndex), query.getInt(nonAnonymousPostNumIndex)), new Third(query.getInt(wechatBindIndex) != 0, query.isNull(wechatNicknameIndex) ? null : query.getString(wechatNicknameIndex)), new Third(query.getInt(qqBindIndex) != 0, query.isNull(qqNicknameIndex) ? null : query.getString(qqNicknameIndex)), new Third(query.getInt(alipayBindIndex) != 0, query.isNull(alipayNicknameIndex) ? null : query.getString(alipayNicknameIndex)), query.isNull(phoneIndex) ? null : query.getString(phoneIndex), query.isNull(uuidIndex) ? null : query.getString(uuidIndex), new BindInviteData(query.isNull(inviteUserIdIndex) ? null : query.getString(inviteUserIdIndex), query.getInt(inviteOpenIndex)), query.getInt(userTypeIndex), query.isNull(avatarFrameIndex) ? null : query.getString(avatarFrameIndex), query.getInt(goodsBarrageIndex));
      }
      return accountEntity;
    } finally {
      // Runs even when reading throws, and statement.t() is called only after the cursor is
      // closed.
      query.close();
      this.statement.t();
    }
  }
}
