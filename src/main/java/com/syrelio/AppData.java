/*
 * Turns two embedded JSON strings into the lists the quiz screens show: one list of categories
 * and, for a chosen category, its list of rounds. Both methods are static and reparse their string
 * on every call, so each call builds a fresh list and no state is kept between calls. JSON errors
 * are printed and swallowed rather than thrown, so callers get a possibly shorter or empty list
 * instead of an exception.
 */
package com.syrelio;

import com.syrelio.adapter.DataAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppData {




    /**
     * Array of category objects, each with an id, a name, a description and three image fields;
     * its ids (1, 3, 4, 5) are the same keys used in jsonCatRoundData.
     */
    public static final String jsonArrayOfCategories ="[{\"id\":\"1\",\"cat_name\":\"PLAYERS\",\"description\":\"\\\"Questions About Player Images With Hidden Eyes\\\"\",\"image\":\"player\",\"image1\":\"playerunlock\",\"image2\":\"players_3\"},{\"id\":\"3\",\"cat_name\":\"WORLD CUP\",\"description\":\"\\\"Text based questions about World Cup\\\"\",\"image\":\"worldcuphiden\",\"image1\":\"worldcupunlock\",\"image2\":\"worldcup_3\"},{\"id\":\"4\",\"cat_name\":\"CLUBS\",\"description\":\"\\\"Text based questions about soccer Clubs and Teams\\\"\",\"image\":\"clubshidden\",\"image1\":\"clubsunlock\",\"image2\":\"clubs_3\"},{\"id\":\"5\",\"cat_name\":\"RULES\",\"description\":\"\\\"Text based questions about soccer rule and Player Roles\\\"\",\"image\":\"ruleshidden1\",\"image1\":\"rulesunlock\",\"image2\":\"rules_3\"}]";
    /**
     * Array of single-key objects mapping a category id to its rounds; each round has its own id,
     * a display name and a question_count written as a JSON number. For example, key "3" holds
     * eleven rounds with ids 23 to 33.
     */
    public static final String jsonCatRoundData ="[{\"1\":[{\"id\":\"1\",\"name\":\"Round 1\",\"question_count\":9},{\"id\":\"2\",\"name\":\"Round 2\",\"question_count\":9},{\"id\":\"3\",\"name\":\"Round 3\",\"question_count\":9},{\"id\":\"4\",\"name\":\"Round 4\",\"question_count\":9},{\"id\":\"5\",\"name\":\"Round 5\",\"question_count\":9},{\"id\":\"6\",\"name\":\"Round 6\",\"question_count\":9},{\"id\":\"7\",\"name\":\"Round 7\",\"question_count\":9},{\"id\":\"8\",\"name\":\"Round 8\",\"question_count\":9},{\"id\":\"9\",\"name\":\"Round 9\",\"question_count\":9}]},{\"3\":[{\"id\":\"23\",\"name\":\"Round 1\",\"question_count\":9},{\"id\":\"24\",\"name\":\"Round 2\",\"question_count\":9},{\"id\":\"25\",\"name\":\"Round 3\",\"question_count\":9},{\"id\":\"26\",\"name\":\"Round 4\",\"question_count\":9},{\"id\":\"27\",\"name\":\"Round 5\",\"question_count\":9},{\"id\":\"28\",\"name\":\"Round 6\",\"question_count\":9},{\"id\":\"29\",\"name\":\"Round 7\",\"question_count\":9},{\"id\":\"30\",\"name\":\"Round 8\",\"question_count\":9},{\"id\":\"31\",\"name\":\"Round 9\",\"question_count\":9},{\"id\":\"32\",\"name\":\"Round 10\",\"question_count\":9},{\"id\":\"33\",\"name\":\"Round 11\",\"question_count\":9}]},{\"4\":[{\"id\":\"35\",\"name\":\"Round 1\",\"question_count\":9},{\"id\":\"36\",\"name\":\"Round 2\",\"question_count\":9},{\"id\":\"37\",\"name\":\"Round 3\",\"question_count\":9},{\"id\":\"38\",\"name\":\"Round 4\",\"question_count\":9},{\"id\":\"39\",\"name\":\"Round 5\",\"question_count\":9},{\"id\":\"40\",\"name\":\"Round 6\",\"question_count\":9},{\"id\":\"41\",\"name\":\"Round 7\",\"question_count\":9},{\"id\":\"42\",\"name\":\"Round 8\",\"question_count\":9},{\"id\":\"43\",\"name\":\"Round 9\",\"question_count\":9},{\"id\":\"44\",\"name\":\"Round 10\",\"question_count\":9}]},{\"5\":[{\"id\":\"45\",\"name\":\"Round 1\",\"question_count\":10},{\"id\":\"46\",\"name\":\"Round 2\",\"question_count\":9},{\"id\":\"47\",\"name\":\"Round 3\",\"question_count\":9},{\"id\":\"48\",\"name\":\"Round 4\",\"question_count\":9},{\"id\":\"49\",\"name\":\"Round 5\",\"question_count\":9},{\"id\":\"50\",\"name\":\"Round 6\",\"question_count\":9},{\"id\":\"51\",\"name\":\"Round 7\",\"question_count\":9},{\"id\":\"52\",\"name\":\"Round 8\",\"question_count\":9},{\"id\":\"53\",\"name\":\"Round 9\",\"question_count\":9},{\"id\":\"54\",\"name\":\"Round 10\",\"question_count\":9}]}]";

    /**
     * Builds one DataAdapter per category element, copying the six fields by name. If any element
     * lacks a field or is malformed, the exception ends the loop and the categories already added
     * are still returned.
     */
    public static List<DataAdapter> getListOfCategories() {
        List<DataAdapter> listOfCategories =new ArrayList<>();

        try
        {
            JSONArray arr = new JSONArray(jsonArrayOfCategories);
            JSONObject catJsonObj;

            for (int i = 0; i<arr.length(); i++)
            {
                DataAdapter catObj = new DataAdapter();

                catJsonObj = arr.getJSONObject(i);


                catObj.setId(catJsonObj.getString("id"));
                catObj.setImageTitle(catJsonObj.getString("cat_name"));
                catObj.setCategoryDescription(catJsonObj.getString("description"));
                catObj.setImageUrl(catJsonObj.getString("image"));
                catObj.setImageURL1(catJsonObj.getString("image1"));
                catObj.setImageURL2(catJsonObj.getString("image2"));

                listOfCategories.add(catObj);
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }
        return listOfCategories;
    }

    /**
     * Returns the rounds of the category whose id equals cat_id, in the order they appear in the
     * data. An id with no entry, such as "2", gives an empty list rather than null.
     */
    public static ArrayList<ShowRoundItem> getListOfRounds(String cat_id) {

        List<JSONObject> listofCategories =new ArrayList<>();
        ArrayList<ShowRoundItem> listOfRounds = new ArrayList<>();
        JSONArray jsonArrayOfRounds = null;

        try {

            // The whole array is parsed first so the key lookup below works on plain objects; if
            // this parse fails, listofCategories stays empty and the method returns an empty list.
            JSONArray jsonArrayOfCategories = new JSONArray(jsonCatRoundData);

            JSONObject catJsonObj;

            for (int i = 0; i < jsonArrayOfCategories.length(); i++) {

                catJsonObj = jsonArrayOfCategories.getJSONObject(i);
                listofCategories.add(catJsonObj);


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }



        for(int i=0; i<listofCategories.size();i++){


            JSONObject jObj = listofCategories.get(i);
            // optJSONArray returns null for an object that lacks this key, so the loop walks the
            // entries until one holds cat_id and stops at that first match.
            jsonArrayOfRounds = jObj.optJSONArray(cat_id);
            if (jsonArrayOfRounds!=null)
                break;



        }

        if(jsonArrayOfRounds!=null)
        {
            for (int i = 0; i<jsonArrayOfRounds.length(); i++) {

                // Each round is read in its own try, so one bad round is skipped while the rounds
                // after it are still added.
                try {
                    JSONObject jsonRoundObject = jsonArrayOfRounds.getJSONObject(i);

                    String roundName = jsonRoundObject.getString("name");
                    String roundId = jsonRoundObject.getString("id");
                    // question_count is requested with getString, so ShowRoundItem receives it as
                    // a String even though the data stores a number.
                    String questionCount = jsonRoundObject.getString("question_count");

                    listOfRounds.add(new ShowRoundItem(roundName, roundId, questionCount));



                }
                catch (JSONException e) {
                    e.printStackTrace();

                }


            }

        }


        return listOfRounds;

    }

}
