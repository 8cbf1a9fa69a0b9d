package account.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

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
  public final RoomSQLiteQuery statement;

  public AccountQuery(AccountDaoImpl dao, RoomSQLiteQuery statementParam) {
    this.dao = dao;
    this.statement = statementParam;
  }

  @Override
  public final AccountEntity call() throws Exception {
    Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
    try {
      // Every index is looked up by column name before the row is read. Prefixed names such as
      // lovingHeart_, friends_, goods_, community_, wechat_, qq_, alipay_ and invite_ feed the
      // nested objects, so a renamed column needs its string changed here too.
      int userIdIndex = CursorUtil.getColumnIndexOrThrow(query, "userId");
      int loginSignIndex = CursorUtil.getColumnIndexOrThrow(query, "loginSign");
      int nicknameIndex = CursorUtil.getColumnIndexOrThrow(query, "nickname");
      int avatarIndex = CursorUtil.getColumnIndexOrThrow(query, "avatar");
      int genderIndex = CursorUtil.getColumnIndexOrThrow(query, "gender");
      int signIndex = CursorUtil.getColumnIndexOrThrow(query, "sign");
      int birthdayIndex = CursorUtil.getColumnIndexOrThrow(query, "birthday");
      int levelIndex = CursorUtil.getColumnIndexOrThrow(query, "level");
      int isPrivateIndex = CursorUtil.getColumnIndexOrThrow(query, "isPrivate");
      int phoneIndex = CursorUtil.getColumnIndexOrThrow(query, "phone");
      int uuidIndex = CursorUtil.getColumnIndexOrThrow(query, "uuid");
      int userTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "userType");
      int avatarFrameIndex = CursorUtil.getColumnIndexOrThrow(query, "avatarFrame");
      int goodsBarrageIndex = CursorUtil.getColumnIndexOrThrow(query, "goodsBarrage");
      int balanceIndex = CursorUtil.getColumnIndexOrThrow(query, "lovingHeart_balance");
      int poolIndex = CursorUtil.getColumnIndexOrThrow(query, "lovingHeart_pool");
      int tripleIndex = CursorUtil.getColumnIndexOrThrow(query, "lovingHeart_triple");
      int focusMeNumIndex = CursorUtil.getColumnIndexOrThrow(query, "friends_focusMeNum");
      int focusNumIndex = CursorUtil.getColumnIndexOrThrow(query, "friends_focusNum");
      int giftIngIndex = CursorUtil.getColumnIndexOrThrow(query, "goods_giftIng");
      int giftSuccessIndex = CursorUtil.getColumnIndexOrThrow(query, "goods_giftSuccess");
      int expressNumIndex = CursorUtil.getColumnIndexOrThrow(query, "goods_expressNum");
      int confirmNumIndex = CursorUtil.getColumnIndexOrThrow(query, "goods_confirmNum");
      int payNumIndex = CursorUtil.getColumnIndexOrThrow(query, "goods_payNum");
      int completedNumIndex = CursorUtil.getColumnIndexOrThrow(query, "goods_completedNum");
      int anonymousIngIndex = CursorUtil.getColumnIndexOrThrow(query, "goods_anonymousIng");
      int anonymousSuccessIndex = CursorUtil.getColumnIndexOrThrow(query, "goods_anonymousSuccess");
      int nonAnonymousIngIndex = CursorUtil.getColumnIndexOrThrow(query, "goods_nonAnonymousIng");
      int nonAnonymousSuccessIndex = CursorUtil.getColumnIndexOrThrow(query, "goods_nonAnonymousSuccess");
      int postNumIndex = CursorUtil.getColumnIndexOrThrow(query, "community_postNum");
      int likeNumIndex = CursorUtil.getColumnIndexOrThrow(query, "community_likeNum");
      int anonymousPostNumIndex = CursorUtil.getColumnIndexOrThrow(query, "community_anonymousPostNum");
      int nonAnonymousPostNumIndex = CursorUtil.getColumnIndexOrThrow(query, "community_nonAnonymousPostNum");
      int wechatBindIndex = CursorUtil.getColumnIndexOrThrow(query, "wechat_bind");
      int wechatNicknameIndex = CursorUtil.getColumnIndexOrThrow(query, "wechat_nickname");
      int qqBindIndex = CursorUtil.getColumnIndexOrThrow(query, "qq_bind");
      int qqNicknameIndex = CursorUtil.getColumnIndexOrThrow(query, "qq_nickname");
      int alipayBindIndex = CursorUtil.getColumnIndexOrThrow(query, "alipay_bind");
      int alipayNicknameIndex = CursorUtil.getColumnIndexOrThrow(query, "alipay_nickname");
      int inviteUserIdIndex = CursorUtil.getColumnIndexOrThrow(query, "invite_userId");
      int inviteOpenIndex = CursorUtil.getColumnIndexOrThrow(query, "invite_inviteOpen");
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
      // Runs even when reading throws, and statement.release() is called only after the cursor is
      // closed.
      query.close();
      this.statement.release();
    }
  }
}
