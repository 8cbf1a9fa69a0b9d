/*
 * Folds a stream of paging events into one current snapshot: a deque of pages, placeholder counts
 * before and after them, and load states. It can then replay that snapshot as a minimal event
 * list. applyEvent must be called for each event in order. toEvents then yields one REFRESH Insert
 * holding all pages, or just a LoadStateUpdate when no pages are held. Before any event arrives,
 * toEvents returns an empty list.
 */
package paging

import paging.LoadType.APPEND
import paging.LoadType.PREPEND
import paging.LoadType.REFRESH

class PagingAccumulator<T : Any> {
    /**
     * Pages in display order: prepends go to the front and appends to the back.
     */
    private val pages = ArrayDeque<Page<T>>()
    private val loadStates = DraftInfo()
    var loadState: LoadStates? = null
    /**
     * Placeholder counts reported before the first held page and after the last one.
     */
    private var prependedCount = 0
    private var appendedCount = 0

    private var hasReceivedEvent: Boolean = false

    fun applyEvent(event: PagingEvent<T>) {
        hasReceivedEvent = true
        when (event) {
            is PagingEvent.Drop -> {
                loadStates[event.loadType] = LoadState.NotLoading.Incomplete
                when (event.loadType) {
                    APPEND -> {
                        appendedCount = event.placeholdersRemaining

                        // dropCount() pages are removed from the tail, and removeLast throws if
                        // the deque holds fewer pages than that.
                        val removalCount = event.dropCount()
                        repeat(removalCount) {
                            pages.removeLast()
                        }
                    }

                    PREPEND -> {
                        prependedCount = event.placeholdersRemaining

                        val removalCount = event.dropCount()
                        repeat(removalCount) {
                            pages.removeFirst()
                        }
                    }
                    else ->
                        throw IllegalArgumentException(
                            "Page drop type must be prepend or append"
                        )
                }
            }

            is PagingEvent.Insert -> {
                loadStates.record(event.sourceLoadStates)
                loadState = event.loadState

                when (event.loadType) {
                    REFRESH -> {
                        pages.clear()
                        prependedCount = event.placeholdersBefore
                        appendedCount = event.placeholdersAfter
                        pages.addAll(event.pages)
                    }

                    PREPEND -> {
                        prependedCount = event.placeholdersBefore
                        // Pages are pushed to the front from last to first so they keep their
                        // order; for example, existing [C] plus inserted [A, B] becomes [A, B, C].
                        for (i in event.pages.size - 1 downTo 0) {
                            pages.addFirst(event.pages[i])
                        }
                    }

                    APPEND -> {
                        appendedCount = event.placeholdersAfter
                        pages.addAll(event.pages)
                    }
                }
            }

            is PagingEvent.LoadStateUpdate -> {
                loadStates.record(event.loadStates)
                loadState = event.loadState
            }

            is PagingEvent.Reset -> {
                event.loadStates?.let {
                    loadStates.record(it)
                }
                // Null load states in a reset leave the recorded ones unchanged.
                event.loadState?.let {
                    loadState = event.loadState
                }
                pages.clear()
                prependedCount = 0
                appendedCount = 0
                // After a reset the accumulator holds a single page made from event.data, with no
                // placeholders on either side.
                pages.addLast(Page(0, event.data))
            }
        }
    }

    fun toEvents(): List<PagingEvent<T>> {
        if (!hasReceivedEvent) return emptyList()

        return mutableListOf<PagingEvent<T>>()
            .also {
                val newLoadStates = loadStates.snapshot()
                if (pages.isNotEmpty()) {
                    // A single REFRESH lets a new consumer rebuild the same pages and placeholder
                    // counts in one step.
                    it += PagingEvent.Insert.create(
                        loadType = REFRESH,
                        pages = pages.toList(),
                        placeholdersBefore = prependedCount,
                        placeholdersAfter = appendedCount,
                        sourceLoadStates = newLoadStates,
                        mediatorLoadStates = loadState,
                    )
                } else {
                    // When Paging has no items, we send a LoadStateUpdate event with just
                    // the load states.
                    it += PagingEvent.LoadStateUpdate(
                        loadStates = newLoadStates,
                        loadState = loadState
                    )
                }
            }
    }
}
