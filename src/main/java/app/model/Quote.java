/*
 * Holds one quote row as strings: its ID, its text and its active flag.
 */
package app.model;

public class Quote {
    public String  quote;
    public String active;
    public String id;

    public Quote(String id, String quote, String active){
        this.id=id;
        this.quote=quote;
        this.active=active;
    }
}
