/*
 * Binds Post objects into RecyclerView rows, with one FeedViewType fixed for the whole adapter so
 * every row shares one layout. onCreateViewHolder inflates the binding for that type and passes it
 * to the matching ViewHolder constructor. onBindViewHolder delegates to ViewHolder.bind, which
 * fills the text, loads images with Glide, formats publish times through toTimeAgo and forwards
 * row taps to the listener. The row count depends only on the type, not on the size of posts.
 */
package com.calvetec.applocker.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.databinding.ItemFeedNewsBinding
import com.calvetec.applocker.databinding.ItemNewsReelBinding
import com.calvetec.applocker.databinding.PartialFeedView1Binding
import com.calvetec.applocker.databinding.PartialFeedView3Binding
import com.calvetec.applocker.model.Post
import com.bumptech.glide.Glide
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * bind reads posts by position. The listener receives the Post of the tapped row, and type decides
 * both the layout and the row count.
 */
class ApplockFeedAdapter(
    val posts: List<Post>,
    val type: FeedViewType,
    val listener: OnNewsClickListener
) :
    RecyclerView.Adapter<ApplockFeedAdapter.ViewHolder>() {

    /**
     * Each constant maps to one binding class: VIDEO_POST to PartialFeedView1Binding,
     * MULTIPLE_IMAGE_POSTS to ItemFeedNewsBinding, IMAGE_POST to PartialFeedView3Binding and
     * REELS_POSTS to ItemNewsReelBinding.
     */
    enum class FeedViewType {
        VIDEO_POST, MULTIPLE_IMAGE_POSTS, IMAGE_POST, REELS_POSTS
    }

    /**
     * bind attaches this to each row's root view, so a tap passes that row's Post.
     */
    interface OnNewsClickListener {
        fun onNewsClick(post: Post)
    }

    /**
     * viewType is ignored because getItemViewType is never overridden, so the layout comes only
     * from the constructor's type. attachToParent is false so that RecyclerView attaches the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (type) {
            FeedViewType.VIDEO_POST -> {
                val binding = PartialFeedView1Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                ViewHolder(binding)
            }
            FeedViewType.MULTIPLE_IMAGE_POSTS -> {
                val binding = ItemFeedNewsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                ViewHolder(binding)
            }
            FeedViewType.IMAGE_POST -> {
                val binding = PartialFeedView3Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                ViewHolder(binding)
            }
            FeedViewType.REELS_POSTS -> {
                val binding = ItemNewsReelBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                ViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        // For example, a REELS_POSTS adapter shows three rows even if posts holds ten. If posts
        // holds fewer than three, posts[position] in bind throws, and the catch there leaves that
        // row unfilled.
        return if (type == FeedViewType.MULTIPLE_IMAGE_POSTS || type == FeedViewType.REELS_POSTS)
            3 else 1
    }

    /**
     * Parses the receiver in the default time zone and turns its age into a coarse label. An
     * unparsable string, a null parse result or a time that is not in the past all yield an empty
     * string.
     */
    private fun String.toTimeAgo(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return try {
            val d: Date? = sdf.parse(this)
            val currentTime: Long = System.currentTimeMillis()
            if (d != null) {
                val diff = currentTime - d.time
                if (diff > 0) {
                    Log.d("MyActivity", "toTimeAgo: ${d.time}")
                    // Integer division truncates: a diff of 5,400,000 ms gives 5,400 seconds and
                    // 90 minutes. That fails minutes < 60, but 90 / 60 = 1 is under 24, so the
                    // label is "1 hours ago".
                    val seconds: Long = diff / 1000
                    val minutes: Long = seconds / 60
                    when {
                        minutes < 2 -> "Just now"
                        minutes < 60 -> "$minutes mins ago"
                        minutes / 60 < 24 -> "${minutes / 60} hours ago"
                        // Months are counted as 30-day blocks, so 45 days falls to the else branch
                        // and shows 45 / 30 = 1 months ago.
                        minutes / 60 / 24 < 30 -> "${minutes / 60 / 24} days ago"
                        else -> ("${minutes / 60 / 24 / 30} months ago")
                    }
                } else {
                    ""
                }
            } else {
                ""
            }
        } catch (e: ParseException) {
            ""
        }
    }

    /**
     * Only one of the four bindings is set, by whichever constructor onCreateViewHolder chose.
     * bind dereferences the one matching the adapter's type with !!, which works because both
     * sides switch on the same type.
     */
    inner class ViewHolder : RecyclerView.ViewHolder {
        private var binding1: PartialFeedView1Binding? = null
        private var binding2: ItemFeedNewsBinding? = null
        private var binding3: PartialFeedView3Binding? = null
        private var binding4: ItemNewsReelBinding? = null

        constructor(binding: PartialFeedView1Binding) : super(binding.root) {
            this.binding1 = binding
        }

        constructor(binding: ItemFeedNewsBinding) : super(binding.root) {
            this.binding2 = binding
        }

        constructor(binding: PartialFeedView3Binding) : super(binding.root) {
            this.binding3 = binding
        }

        constructor(binding: ItemNewsReelBinding) : super(binding.root) {
            this.binding4 = binding
        }

        fun bind(position: Int) {
            try {
                val post = posts[position]
                when (type) {
                    FeedViewType.VIDEO_POST -> {
                        binding1!!.apply {
                            root.setOnClickListener {
                                listener.onNewsClick(post)
                            }
                            tvTitle.text = post.source
                            tvTimestamp.text = post.publishedOn?.toTimeAgo()
                            tvHeading.text = post.content?.title
                            // Uses the first media URL containing .png or .jpg as the thumbnail.
                            // If content or mediaList is null, or no entry matches, the loaded
                            // model is null.
                            Glide.with(root.context)
                                .load(post.content?.mediaList?.find { url ->
                                    url.contains(".png") || url.contains(
                                        ".jpg"
                                    )
                                })
                                .into(ivThumbNail)
                            Glide.with(root.context).load(post.publisherProfilePic).into(ivLogo)
                        }
                    }
                    FeedViewType.MULTIPLE_IMAGE_POSTS -> {
                        binding2!!.apply {
                            root.setOnClickListener {
                                listener.onNewsClick(post)
                            }
                            tvTitle.text = post.content?.title
                            tvTimestamp.text = post.publishedOn?.toTimeAgo()
                            tvSource.text = post.publisherId
                            Glide.with(root.context)
                                .load(post.content?.images?.first()?.first()?.url)
                                .into(ivThumbNail)
                            Glide.with(root.context).load(post.publisherProfilePic)
                                .into(ivSourceLogo)
                        }
                    }
                    FeedViewType.IMAGE_POST -> {
                        binding3!!.apply {
                            root.setOnClickListener {
                                listener.onNewsClick(post)
                            }
                            tvTitle.text = post.publisherId
                            tvTimestamp.text = post.publishedOn?.toTimeAgo()
                            tvHeading.text = post.content?.title
                            Glide.with(root.context)
                                .load(post.content?.images?.first()?.first()?.url)
                                .into(ivThumbNail)
                            Glide.with(root.context).load(post.publisherProfilePic)
                                .into(ivLogo)
                        }
                    }
                    FeedViewType.REELS_POSTS -> {
                        binding4!!.apply {
                            root.setOnClickListener {
                                listener.onNewsClick(post)
                            }
                        }
                        binding4!!.tvTitle.text = post.content?.title
                        binding4!!.root.let {
                            Glide.with(it.context)
                                .load(post.content?.mediaList?.last()).into(binding4!!.ivThumbNail)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure while binding, such as an out-of-range position or an empty list, is
                // printed here, and the row keeps whatever the earlier steps had already set.
                e.printStackTrace()
            }
        }

    }
}
