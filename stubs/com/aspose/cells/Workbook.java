package com.aspose.cells;

import com.aspose.Page;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/** Stand-in for Aspose.Cells' Workbook (not Aspose code): reads an .xlsx or .xls with Apache POI, one page per sheet. */
public class Workbook {
    private final WorksheetCollection worksheets;

    public Workbook(InputStream stream) throws IOException {
        List<Worksheet> sheets = new ArrayList<>();
        try (org.apache.poi.ss.usermodel.Workbook workbook = WorkbookFactory.create(stream)) {
            DataFormatter formatter = new DataFormatter();
            FormulaEvaluator evaluator = workbook.getCreationHelper().createFormulaEvaluator();
            for (Sheet sheet : workbook) {
                sheets.add(new Worksheet(sheet, formatter, evaluator));
            }
        }
        worksheets = new WorksheetCollection(sheets);
    }

    public WorksheetCollection getWorksheets() {
        return worksheets;
    }

    /** SVG options: the chosen sheet's page as SVG. Other options: one PDF page per sheet. */
    public void save(OutputStream stream, SaveOptions options) throws IOException {
        if (options instanceof SvgSaveOptions svgOptions) {
            worksheets.get(svgOptions.sheetIndex).page.writeSvg(stream);
        } else {
            // Any options other than SVG give a PDF here, unlike Aspose.Cells, which saves in the
            // format the options name.
            Page.writePdf(worksheets.worksheets.stream().map(sheet -> sheet.page).toList(), stream, pageNumber -> { });
        }
    }
}
