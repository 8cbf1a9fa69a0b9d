/*
 * Abstract base of ViewComponentImpl. It joins the fragment-level injector and callback interfaces
 * of the dialog, community, goods, calculator, chooseTime, update, goods-state, message, mine,
 * friend, search and personal packages with FragmentComponent and two view-model
 * FragmentEntryPoints. It declares no members itself, so its concrete subclass must implement
 * every abstract method these interfaces bring, whether that method injects fields or has an empty
 * body. Because it implements both the app's viewmodel.ViewModelFactories.FragmentEntryPoint and
 * the library's DefaultViewModelFactories.FragmentEntryPoint, one fragment component answers both
 * kinds of factory request.
 */
package app.di;

import app.dialog.ActivityInjector;
import app.dialog.FragmentInjector;
import app.dialog.DialogFragmentInjector;
import app.dialog.ViewInjector;
import app.dialog.ItemInjector;
import app.dialog.SheetInjector;

import app.community.ui.CommunityFragmentComponent;
import app.community.ui.FragmentReadyCallback;
import app.community.ui.ResultCallback;

import app.goods.ui.GoodsListener;
import app.goods.ui.GoodsDetailFragmentInjector;
import app.goods.ui.LoadCallback;
import app.goods.ui.FragmentMembersInjector;
import app.goods.ui.FragmentLifecycleCallback;
import app.goods.ui.ModuleInjector;
import app.goods.ui.ActivityMembersInjector;

import app.comment.CommentDialogInjector;
import app.calculator.CalculatorFragmentInjector;
import app.calculator.BookOrderInjector;
import app.calculator.CalculatorDialogInjector;
import app.calculator.CalculatorSheetInjector;
import app.calculator.CalculatorItemInjector;
import app.calculator.CalculatorViewInjector;
import app.calculator.CalculatorActivityInjector;
import app.calculator.CalculatorBaseInjector;
import app.calculator.CalculatorFooterInjector;
import dialog.reward.RewardInjector;
import app.dialog.chooseTime.GoodsSelectInjector;
import app.dialog.chooseTime.FragmentComponentBuilder;
import app.update.UpdateInjector;
import app.update.UpdateDialogInjector;
import app.goodsstate.GoodsStateListInjector;
import message.MessageCenterInjector;
import mine.MineInjector;
import search.SearchFragmentInjector;
import search.SearchInjector;
import search.SearchResultInjector;
import ui.friend.FriendInjector;

/**
 * Adding an interface to this list requires ViewComponentImpl to implement that interface's
 * abstract methods; otherwise ViewComponentImpl stops compiling.
 */
public abstract class ServiceComponentBase implements CommentDialogInjector,
        FragmentGeneratedInjector,
        viewmodel.ViewModelFactories.FragmentEntryPoint,
        dagger.hilt.android.components.FragmentComponent,
        ActivityInjector, FragmentInjector, DialogFragmentInjector, ViewInjector,
        SheetInjector, ItemInjector, CalculatorFragmentInjector, BookOrderInjector, CalculatorDialogInjector,
        CalculatorSheetInjector, CalculatorActivityInjector, CalculatorBaseInjector,
        CalculatorViewInjector, CalculatorItemInjector, CalculatorFooterInjector, RewardInjector,
        GoodsSelectInjector, FragmentComponentBuilder, app.dialog.chooseTime.FragmentInjector,
        UpdateInjector, UpdateDialogInjector, app.community.ui.FragmentInjector, FragmentReadyCallback,
        ResultCallback, CommunityFragmentComponent, GoodsStateListInjector, GoodsListener, GoodsDetailFragmentInjector,
        ModuleInjector, FragmentMembersInjector, LoadCallback, FragmentLifecycleCallback,
        ActivityMembersInjector, MessageCenterInjector, MineInjector, FriendInjector,
        SearchFragmentInjector, SearchInjector, SearchResultInjector, app.ui.personal.FragmentInjector,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
