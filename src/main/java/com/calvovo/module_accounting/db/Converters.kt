/*
 * Room converters that store a string list as Gson JSON array text and parse it back; Gson writes
 * a null list as the text null.
 */
package com.calvovo.module_accounting.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class Converters {
    @TypeConverter
    fun fromString(value: String?): ArrayList<String>? {
        val listType: Type = object : TypeToken<ArrayList<String?>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromArrayList(list: MutableList<String>?): String? {
        val gson = Gson()
        return gson.toJson(list)
    }
}
