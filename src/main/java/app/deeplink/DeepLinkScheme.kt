package app.deeplink

object DeepLinkScheme {

    /**
     * Replaces all app protocol links (e.g. ://...) in the given HTML
     * with the provided scheme (default: cordialscheme://).
     *
     * Example:
     * <a href="://magento.com/abcd">Click</a>
     * ->
     * <a href="cordialscheme://magento.com/abcd">Click</a>
     */
    fun replaceDeepLinks(html: String, scheme: String = "cordialscheme"): String {
        // Regex looks for `://` not preceded by a word character (avoids https://)
        // and captures everything inside the quotes
        val regex = Regex("""(?<!\w)://[^\s"']+""")

        return html.replace(regex) { match -> scheme + match.value }
    }

    /**
     * Strips the scheme from a deep link string and returns the suffix starting from "://".
     *
     * Only applies when the extracted prefix exactly equals "cordialscheme".
     * Any other scheme prefix (e.g. "myscheme", "https") — or a string with no scheme
     * separator — is returned unchanged.
     *
     * ⚠️ No recursion: inspects only the first "://" occurrence.
     *
     * Examples:
     *   stripScheme("cordialscheme://home")      → "://home"
     *   stripScheme("cordialscheme://product/1") → "://product/1"
     *   stripScheme("myscheme://home")           → "myscheme://home"
     *   stripScheme("://home")                   → "://home"
     *   stripScheme(null)                        → null
     */
    fun stripScheme(s: String?): String? {
        if (s == null) return null
        val idx = s.indexOf("://")
        if (idx == -1) return s
        return if(s.substring(0, idx) == "cordialscheme")
            s.substring(idx)
        else
            s
    }

}
