package app.util

/**
 * A notification's sound as named in a push message.
 */
object SoundUtils {
    /** The sound's resource name: the file name without its extension ("chime.mp3" gives "chime"). */
    fun resolveSoundName(sound: String): String = sound.substringBeforeLast('.')
}
