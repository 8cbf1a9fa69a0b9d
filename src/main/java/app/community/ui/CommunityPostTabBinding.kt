package app.community.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.norritix.zp.view.CommonSearchView
import com.opensource.svgaplayer.SVGAImageView
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * The views of partial_community_post_tab that CommunityPostTabFragment looks up itself (the
 * layout has no generated binding). searchBar is the top bar view.
 */
class CommunityPostTabBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val tabIndicator: MagicIndicator,
    @JvmField val publish: ImageView,
    @JvmField val searchText: TextView,
    @JvmField val searchView: CommonSearchView,
    @JvmField val searchBar: View,
    @JvmField val likeAnim: SVGAImageView,
    @JvmField val viewPager: ViewPager
)
