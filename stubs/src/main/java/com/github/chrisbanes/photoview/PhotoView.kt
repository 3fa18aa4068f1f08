// Stands in for com.github.chrisbanes.photoview.PhotoView (PhotoView 2.x, published only on JitPack):
// the app uses it as a plain ImageView (findViewById, setOnClickListener, Glide target), so this is one.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
