/*
 * Declares Room access to LocalImage rows: lookup by integer id, listing by questionId, and
 * single-row insert, delete and update, implemented by ImageDao_Impl.
 */
package io.zalnoria.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import io.zalnoria.database.entity.LocalImage;

import java.util.List;

@Dao
public interface ImageDao {

    @Query("SELECT * FROM LocalImage WHERE id= :id ")
    LocalImage getImage(int id);

    @Query("SELECT * FROM LocalImage WHERE  questionId= :questionId")
    List<LocalImage> getImages(String questionId);

    @Insert
    void insert(LocalImage localImage);

    @Delete
    void delete(LocalImage localImage);

    @Update
    void update(LocalImage localImage);
}
