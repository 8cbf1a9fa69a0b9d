// Stand-in for the linkage data provider of the region picker library (AndroidPicker), under the
// name the app reaches it by.
package app.linkage;

import java.util.List;

/** The items of three linked wheels, each level depending on the choices before it. */
public interface LinkageData {
    List<?> provideFirstData();

    List<?> linkageSecondData(int firstIndex);

    List<?> linkageThirdData(int firstIndex, int secondIndex);

    /** The index of the item with this label, or -1. */
    int findFirstIndex(Object value);

    int findSecondIndex(int firstIndex, Object value);

    int findThirdIndex(int firstIndex, int secondIndex, Object value);
}
