package app.goodsstate;

/**
 * One of the interfaces the fragment component (app.di.ServiceComponentBase) implements for the
 * goods state list. It declares no members.
 */
public interface GoodsStateListInjector {
}
