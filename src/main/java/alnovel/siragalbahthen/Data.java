package alnovel.siragalbahthen;

/**
 * A lesson of the grid.
 */
public class Data {
    private final String name;

    public Data(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
