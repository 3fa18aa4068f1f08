package com.zaldetec.scoop.presentation.media

/**
 * Argument keys carry the class name as a prefix, keeping them distinct from other keys in the
 * same bundle.
 */
private const val DEFAULT_TAG = "mediaSelectionDialog"
private const val EXTRA_ALLOW_MULTIPLE_MEDIA = "MediaSelectionDialog.allowMultipleMedia"
private const val EXTRA_ALLOW_PICTURES = "MediaSelectionDialog.allowPictures"
private const val EXTRA_ALLOW_VIDEOS = "MediaSelectionDialog.allowVideos"
private const val EXTRA_ALLOW_DOCUMENTS = "MediaSelectionDialog.allowDocuments"
private const val EXTRA_RETURN_TYPE = "MediaSelectionDialog.returnType"
private const val EXTRA_GEOLOCATION = "MediaSelectionDialog.requiresGeolocation"
