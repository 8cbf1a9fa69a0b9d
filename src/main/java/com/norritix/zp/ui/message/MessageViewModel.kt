/*
 * Builds the paged message stream for one message type, which MessageActivity collects and submits
 * to its adapter.
 */
package com.norritix.zp.ui.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import message.ProviderFactory
import com.norritix.zp.data.model.Message
import kotlinx.coroutines.flow.Flow
import app.repository.RemoteApiHolder

class MessageViewModel(val messageRepository: RemoteApiHolder) : ViewModel() {

    /**
     * Each call makes a new Pager with page size 10 and prefetch distance 10. cachedIn keeps
     * loaded pages in viewModelScope for reuse by later collectors.
     */
    fun getMessageList(type: String, block: (Map<String, Any>) -> Unit): Flow<PagingData<Message>> =
        Pager(
            config = PagingConfig(10, 10),
            pagingSourceFactory = ProviderFactory(this, type, block)
        ).flow.cachedIn(viewModelScope)
}
