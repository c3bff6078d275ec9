/*
 * Scores text similarity as the cosine of character unigram-plus-bigram count vectors, ignoring
 * whitespace. search scores each candidate against the query, keeps scores above 0.1 and returns
 * them ordered from highest.
 */
package com.landalia.lib_utils.text

object TextSimilaritySearcher {

    private fun getNgramFrequency(text: String): Map<String, Int> {
        val cleanText = text.replace(Regex("\\s+"), "")
        val tokens = mutableListOf<String>()
        for (i in cleanText.indices) {
            tokens.add(cleanText[i].toString())
        }

        // For "abc" the tokens are a, b, c, ab and bc; a one-character text gets no bigrams.
        if (cleanText.length >= 2) {
            for (i in 0..(cleanText.length - 2)) {
                tokens.add(cleanText.substring(i, i + 2))
            }
        }

        return tokens.groupingBy { it }.eachCount()
    }

    /**
     * Utilize similarity algorithm
     */
    @JvmStatic
    fun search(query: String, dataList: List<String>): Map<String, Double> {
        return try {
            // Equal candidate strings collapse into one entry; the resulting map keeps the sorted
            // order.
            dataList.asSequence()
                .map { it to getSimilarity(query, it) }
                .filter { it.second > 0.1 }
                .sortedByDescending { it.second }
                .toMap()
        } catch (e: Exception) {
            emptyMap()
        }
    }

    fun getSimilarity(query: String, target: String): Double {
        // Blank input scores 0.0, so search filters it out.
        if (query.isBlank() || target.isBlank()) return 0.0

        val freq1 = getNgramFrequency(query)
        val freq2 = getNgramFrequency(target)

        val allKeys = freq1.keys + freq2.keys
        var dotProduct = 0.0
        var norm1 = 0.0
        var norm2 = 0.0

        for (key in allKeys) {
            val v1 = freq1[key] ?: 0
            val v2 = freq2[key] ?: 0

            dotProduct += (v1 * v2)
            norm1 += v1.toDouble() * v1.toDouble()
            norm2 += v2.toDouble() * v2.toDouble()
        }
        // Example: "ab" against "abc" gives a dot product of 3 and norms of 3 and 5, so 3/sqrt(15)
        // ≈ 0.77.
        return if (norm1 == 0.0 || norm2 == 0.0) 0.0 else dotProduct / (Math.sqrt(norm1) * Math.sqrt(norm2))
    }
}
