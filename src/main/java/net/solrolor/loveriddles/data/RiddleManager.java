/*
 * Gives an activity access to riddles. It creates its RiddleDatabase on first use and passes most
 * calls straight through. All riddles are loaded once into a static list that every instance
 * shares, and getRandomRiddles draws from that list.
 */
package net.solrolor.loveriddles.data;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Random;

import net.solrolor.loveriddles.utils.FileUtil;

public class RiddleManager {
    private RiddleDatabase database;

    private Activity activity;
    
    private static int counter = 0;
    /**
     * Static, so the cache outlives any one manager. While it is empty, each getAllCached call
     * queries the database again.
     */
    private static ArrayList cachedRiddles = new ArrayList();

    public RiddleManager(Activity activity) {
        this.activity = activity;
    }
    
    private Riddle getRiddle(int i) {
    		return (Riddle) getAllCached().get(i);
    }

    private RiddleDatabase getDatabase() {
        if (database == null)
            database = new RiddleDatabase(activity);
        return database;
    }
    
    public ArrayList getCategory(int i) {
        return getDatabase().getCategory(i);
    }

    public ArrayList search(String str) {
        return getDatabase().search(str);
    }

    public void initialize() {
        FileUtil.initDatabase(activity);
    }

    public void setFavorite(Riddle riddle, String str) {
        getDatabase().setFavorite(riddle, str);
    }

    public ArrayList getFavorites() {
        return getDatabase().getFavorites();
    }

    // Draws random riddles whose answer has at most six characters.
    public ArrayList getRandomRiddles(int count) {
        // At most max draws, with replacement, so one riddle can come back twice and fewer than
        // count may be returned. For example, with 100 cached riddles and count 10, it stops as
        // soon as 10 riddles with answers of six chars or fewer are kept, or after 100 draws. An
        // empty cache gives an empty list.
        ArrayList array = new ArrayList();
        int max = getAllCached().size();
        Random random = new Random(System.currentTimeMillis());
        for (int i = 0; i < max; i++) {
            Riddle riddle = getRiddle(random.nextInt(max));
            if(riddle.getAnswer().length()<=6){
            	array.add(riddle);
            }
            if (array.size() == count) {
                break;
            }
        }

        return array;
    }

    public ArrayList getAllCached() {
        if (cachedRiddles.size() == 0) {
            cachedRiddles = getDatabase().getAll();
        }
        return cachedRiddles;
    }
}
