package app.dratetec.info

/**
 * Parameters needed to show progress.
 * @param textData Text shown for the progress.
 */
data class DratetecProgressData(
    val textData: TextData
)
