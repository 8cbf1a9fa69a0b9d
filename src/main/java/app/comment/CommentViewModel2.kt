/*
 * Holds the picked comment image as LiveData, outliving the fragment's view.
 */
package app.comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norritix.zp.data.bean.ResourceBean

class CommentViewModel2 : ViewModel() {
    val imageResource = MutableLiveData<ResourceBean>()
}
