/*
 * A plain data holder for a two-level list. A catalog holds sections, each section holds a title
 * and a list of items, and each item holds a label. The nested types expose public fields
 * alongside getters and setters and do no validation.
 */
package app.catalog;

import java.util.List;

    public class Catalog {

        /**
         * This stays null until setSections is called, so readers of getSections must handle null.
         * The same holds for Section.items.
         */
        public List<Section> sections = null;

        public List<Section> getSections() {
            return sections;
        }

        public void setSections(List<Section> sections) {
            this.sections = sections;
        }


    public static class Item {

        public String label;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

    }


    public static class Section {

        public String title;
        public List<Item> items = null;

        public List<Item> getItems() {
            return items;
        }

        public String getTitle() {
            return title;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
