/*
 * Lazy depth-first walk of a file tree that, with the fixed direction, yields every descendant
 * before the directory holding it. The iterator keeps a stack with one entry per open directory.
 * gotoNext peeks the top entry, takes its next file, pops exhausted entries and pushes an entry
 * for each subdirectory it meets. A plain-file root yields only itself, and a root that is neither
 * file nor directory yields nothing.
 */
package filecache

import java.io.File
import java.util.ArrayDeque

/**
 * 深度遍历
 * @param root 文件或文件夹
 */
class FileTreeWalk internal constructor(private val root: File) : Sequence<File> {
    /**
     * 遍历方向
     */
    private val direction = WalkDirection.BOTTOM_UP

    /**
     * 遍历深度
     */
    private val maxDepth = Int.MAX_VALUE

    /**
     * 当前遍历的文件夹
     */
    private abstract class DirectoryEntry internal constructor (rootDir: File) : FileTreeEntry(rootDir)

    /**遍历节点*/
    private abstract class FileTreeEntry(val root: File) {
        /**
         * Returns the next file of this node, or null when exhausted; a directory node hands back
         * its own root once.
         */
        abstract operator fun next(): File?
    }

    override fun iterator(): Iterator<File> = FileTreeIterator()

    private inner class FileTreeIterator : AbstractIterator<File>() {
        /**
         * 文件夹【FileTreeEntry】堆栈
         */
        private val stack: ArrayDeque<FileTreeEntry> = ArrayDeque()

        init {
            if (root.isDirectory) {
                stack.push(directoryEntry(root))
            } else if (root.isFile) {
                stack.push(FileEntry(root))
            } else {
                // Such a root, for example a missing path, ends iteration before any element.
                done()
            }
        }

        private fun directoryEntry(file: File): DirectoryEntry = when (direction) {
            WalkDirection.TOP_DOWN -> RootFirstDirectoryEntry(file)
            // The fixed BOTTOM_UP direction picks this entry, which lists children before its
            // directory.
            WalkDirection.BOTTOM_UP -> TopDownDirectoryEntry(file)
        }

        override fun computeNext() {
            val file = gotoNext()
            if (file != null) {
                setNext(file)
            } else {
                done()
            }
        }

        private tailrec fun gotoNext(): File? {
            val top: FileTreeEntry?
            top = if (stack.isEmpty()) {
                null
            } else {
                stack.peek()
            }

            if (top == null) {
                return null
            }

            val file: File? = top.next()
            return if (file == null) {
                stack.pop()
                gotoNext()
            } else if (file == top.root || !file.isDirectory || stack.size >= maxDepth) {
                file
            } else {
                // Descending first makes contents come before their parent: a root holding a/x
                // yields x, then a, then root.
                stack.push(directoryEntry(file))
                gotoNext()
            }
        }

        /**
         * 文件夹节点
         */
        private inner class TopDownDirectoryEntry internal constructor(rootDir: File) : DirectoryEntry(rootDir) {
            /**
             * 本次遍历中是否已输出文件夹
             */
            private var rootVisited = false
            /**
             * 文件夹内文件(夹)
             */
            private var children: Array<File>? = null
            /**
             * [children]当前索引
             */
            private var index = 0
            /**
             * Set when listFiles returns null, so the listing is not retried and only the
             * directory itself is emitted.
             */
            private var failed = false
            override operator fun next(): File? {
                val rootDir = root
                if (!failed && children == null) {
                    children = rootDir.listFiles()
                    if (children == null) {
                        failed = true
                    }
                }
                if (children != null && index < children!!.size) {
                    return children!![index++]
                }
                //最后遍历的是文件夹自身
                if (!rootVisited) {
                    // Emitting the directory last lets a delete loop empty it first.
                    rootVisited = true
                    return rootDir
                }
                return null
            }
        }

        /**
         * 文件夹节点，先输出文件夹自身
         */
        private inner class RootFirstDirectoryEntry internal constructor(rootDir: File) : DirectoryEntry(rootDir) {
            private var rootVisited = false
            private var children: Array<File>? = null
            private var index = 0
            override operator fun next(): File? {
                val rootDir = root
                // This entry emits the directory before its children, giving pre-order.
                if (!rootVisited) {
                    rootVisited = true
                    return rootDir
                }
                if (children != null && index >= children!!.size) {
                    return null
                }
                if (children == null) {
                    children = rootDir.listFiles()
                    // An empty or unlistable directory ends here, right after its root was
                    // emitted.
                    if (children == null || children!!.isEmpty()) {
                        return null
                    }
                }
                return children!![index++]
            }
        }

        /**
         * 文件节点
         */
        private inner class FileEntry internal constructor(rootFile: File) : FileTreeEntry(rootFile) {
            private var visited = false
            override operator fun next(): File? {
                if (visited) {
                    return null
                }
                visited = true
                return root
            }
        }
    }
}
