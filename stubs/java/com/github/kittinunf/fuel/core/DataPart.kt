/*
 * Stand-in for com.github.kittinunf.fuel.core.DataPart of Fuel 1.x (see Fuel.kt for why):
 * one file of a multipart upload, sent under the form field [name] with the content type [type]
 * (empty = guessed from the file name).
 */
package com.github.kittinunf.fuel.core

import java.io.File

data class DataPart @JvmOverloads constructor(
    val file: File,
    val name: String = file.name.split(".").getOrElse(0) { "" },
    val type: String = "",
)
