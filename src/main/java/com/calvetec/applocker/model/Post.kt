package com.calvetec.applocker.model

/**
 * One post of the older news feed: its source, publication time ("yyyy-MM-dd HH:mm:ss"),
 * publisher and content.
 */
data class Post(
    val source: String? = null,
    val publishedOn: String? = null,
    val publisherId: String? = null,
    val publisherProfilePic: String? = null,
    val content: Content? = null
) {
    /** The post's title and media: video or reel URLs in mediaList, image rows in images. */
    data class Content(
        val title: String? = null,
        val mediaList: List<String>? = null,
        val images: List<List<Image>>? = null
    )

    data class Image(val url: String? = null)
}
