/*
 * Link preview data filled by Link.toUI, holding an optional image id and the URL.
 */
package com.selvevik.ui.chat.search.model

import com.selvevik.common.RID

data class FoundLinkImage(val imageRID: RID?, val linkUri: String)
