package io.zalnoria.model.pageType;

import io.zalnoria.model.components.Action;
import io.zalnoria.model.components.BarChartComponent;
import io.zalnoria.model.components.BarCodeComponent;
import io.zalnoria.model.components.ButtonsRow;
import io.zalnoria.model.components.Call;
import io.zalnoria.model.components.CheckboxComponent;
import io.zalnoria.model.components.DataCardList;
import io.zalnoria.model.components.DataGrid;
import io.zalnoria.model.components.DatePickerComponent;
import io.zalnoria.model.components.DatePickerPersianComponent;
import io.zalnoria.model.components.DynamicButtonMenuBar;
import io.zalnoria.model.components.DynamicFileList;
import io.zalnoria.model.components.DynamicImageList;
import io.zalnoria.model.components.DynamicImageMenuBar;
import io.zalnoria.model.components.DynamicMap;
import io.zalnoria.model.components.DynamicVideoList;
import io.zalnoria.model.components.EditText;
import io.zalnoria.model.components.FileAttach;
import io.zalnoria.model.components.FileComponent;
import io.zalnoria.model.components.GPSLocationComponent;
import io.zalnoria.model.components.Get;
import io.zalnoria.model.components.Image;
import io.zalnoria.model.components.ImageTemplate;
import io.zalnoria.model.components.ItemTemplate;
import io.zalnoria.model.components.Line;
import io.zalnoria.model.components.LinearChart;
import io.zalnoria.model.components.Link;
import io.zalnoria.model.components.Literal;
import io.zalnoria.model.components.PieChartComponent;
import io.zalnoria.model.components.RadarChartComponent;
import io.zalnoria.model.components.RecordView;
import io.zalnoria.model.components.SearchableSelection;
import io.zalnoria.model.components.Selection;
import io.zalnoria.model.components.StaticFileList;
import io.zalnoria.model.components.StaticImageList;
import io.zalnoria.model.components.StaticMap;
import io.zalnoria.model.components.StaticMenuBar;
import io.zalnoria.model.components.StaticVideoList;
import io.zalnoria.model.components.SwitchList;
import io.zalnoria.model.components.TimePickerComponent;
import io.zalnoria.model.components.TimePickerPersianComponent;
import io.zalnoria.model.components.Video;
import io.zalnoria.model.components.Web;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;

/**
 * Base of every page type. All shared members live here only, so callers holding a MainView see
 * the same fields as the subclass; a subclass must not declare them again.
 */
public class MainView {

    /**
     * This is the only required attribute. Simple XML rejects the whole page when id is missing,
     * while every other member here may be left out.
     */
    @Attribute(name = "id")
    public String id;

    /**
     * Declared as a primitive, so an absent attribute reads as false rather than null.
     */
    @Attribute(name = "startPage", required = false)
    public boolean startPage;

    /**
     * Optional like the other strings here, so an absent attribute leaves the field null.
     */
    @Attribute(name = "title", required = false)
    public String title;

    @Attribute(name = "titlebar", required = false)
    public String titlebar;

    /**
     * Also a primitive: a page without the attribute leaves it false.
     */
    @Attribute(name = "requiredLogin", required = false)
    public boolean requiredLogin;

    /**
     * Wrapped lists: get, call and action elements sit inside gets, calls and actions elements.
     */
    @ElementList(name = "gets", entry = "get", required = false)
    public List<Get> gets;

    /**
     * Like gets and actions, this stays null rather than empty when its wrapper element is absent,
     * so readers check for null as getComponentAction does.
     */
    @ElementList(name = "calls", entry = "call", required = false)
    public List<Call> calls;

    @ElementList(name = "actions", entry = "action", required = false)
    public List<Action> actions;

    /**
     * The components of the page in document order; each inline child is mapped by its tag name,
     * so callers check each entry's class before casting.
     */
    @ElementListUnion({
            // The tag alone picks the class, so every entry name must be distinct and must match
            // the server's markup letter for letter. That includes "bottonsRow" and the lowercase
            // "linearchart", "barchart" and "dynamicmap". A child tag not listed here is skipped
            // because the page roots are not strict. Views stays null when a page has no listed
            // child at all.
            @ElementList(entry = "bottonsRow", inline = true, required = false, type = ButtonsRow.class),
            @ElementList(entry = "editText", inline = true, required = false, type = EditText.class),
            @ElementList(entry = "literal", inline = true, required = false, type = Literal.class),
            @ElementList(entry = "recordView", inline = true, required = false, type = RecordView.class),
            @ElementList(entry = "line", inline = true, required = false, type = Line.class),
            @ElementList(entry = "dataCardList", inline = true, required = false, type = DataCardList.class),
            @ElementList(entry = "image", inline = true, required = false, type = Image.class),
            @ElementList(entry = "searchableSelection", inline = true, required = false, type = SearchableSelection.class),
            @ElementList(entry = "selection", inline = true, required = false, type = Selection.class),
            @ElementList(entry = "link", inline = true, required = false, type = Link.class),
            @ElementList(entry = "web", inline = true, required = false, type = Web.class),
            @ElementList(entry = "linearchart", inline = true, required = false, type = LinearChart.class),
            @ElementList(entry = "pieChart", inline = true, required = false, type = PieChartComponent.class),
            @ElementList(entry = "dynamicImageList", inline = true, required = false, type = DynamicImageList.class),
            @ElementList(entry = "staticImageList", inline = true, required = false, type = StaticImageList.class),
            @ElementList(entry = "dynamicImageMenuBar", inline = true, required = false, type = DynamicImageMenuBar.class),
            @ElementList(entry = "dynamicButtonMenuBar", inline = true, required = false, type = DynamicButtonMenuBar.class),
            @ElementList(entry = "fileAttach", inline = true, required = false, type = FileAttach.class),
            @ElementList(entry = "switch", inline = true, required = false, type = SwitchList.class),
            @ElementList(entry = "radarChart", inline = true, required = false, type = RadarChartComponent.class),
            @ElementList(entry = "video", inline = true, required = false, type = Video.class),
            @ElementList(entry = "dynamicVideoList", inline = true, required = false, type = DynamicVideoList.class),
            @ElementList(entry = "staticVideoList", inline = true, required = false, type = StaticVideoList.class),
            @ElementList(entry = "staticMenuBar", inline = true, required = false, type = StaticMenuBar.class),
            @ElementList(entry = "barchart", inline = true, required = false, type = BarChartComponent.class),
            @ElementList(entry = "timePicker", inline = true, required = false, type = TimePickerComponent.class),
            @ElementList(entry = "timePickerPersian", inline = true, required = false, type = TimePickerPersianComponent.class),
            @ElementList(entry = "datePicker", inline = true, required = false, type = DatePickerComponent.class),
            @ElementList(entry = "datePickerPersian", inline = true, required = false, type = DatePickerPersianComponent.class),
            // BarCodeComponent's own root name is "barchart", taken by BarChartComponent above.
            @ElementList(entry = "barcode", inline = true, required = false, type = BarCodeComponent.class),
            @ElementList(entry = "gpsLocation", inline = true, required = false, type = GPSLocationComponent.class),
            @ElementList(entry = "staticMap", inline = true, required = false, type = StaticMap.class),
            @ElementList(entry = "dynamicmap", inline = true, required = false, type = DynamicMap.class),
            @ElementList(entry = "file", inline = true, required = false, type = FileComponent.class),
            @ElementList(entry = "staticFileList", inline = true, required = false, type = StaticFileList.class),
            @ElementList(entry = "dynamicFileList", inline = true, required = false, type = DynamicFileList.class),
            @ElementList(entry = "checkbox", inline = true, required = false, type = CheckboxComponent.class),
            @ElementList(entry = "itemTemplate", inline = true, required = false, type = ItemTemplate.class),
            @ElementList(entry = "imageTemplate", inline = true, required = false, type = ImageTemplate.class),
            @ElementList(entry = "dataGrid", inline = true, required = false, type = DataGrid.class)
    })
    public List<Object> views;

    /**
     * Returns the first action whose id equals actionId, or null when none matches or the page
     * has no actions.
     */
    public Action getComponentAction(String actionId) {
        if (actions == null)
            return null;
        // This is a linear scan in list order where the first match wins, so a later action with a
        // duplicate id is never returned.
        for (Action action : actions)
            if (action.id.equals(actionId))
                return action;
        return null;
    }
}
