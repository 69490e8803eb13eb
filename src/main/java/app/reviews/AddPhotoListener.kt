package app.reviews

/**
 * What the add-photo grid reports to its screen: a tap on the add tile, and a tap on a photo's
 * remove button with the photo's position.
 */
interface AddPhotoListener {
    fun onClickedAddPhoto()
    fun onClickedRemovePhoto(position: Int)
}
