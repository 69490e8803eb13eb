/*
 * Saves statement PDFs in a StatementPdf folder under the app's internal files directory and opens
 * them in another app through a FileProvider content URI. getStatementPdfFilePath prepares the
 * folder and names the file after the statement title. writePdfFile streams a response body into
 * that file and then starts a viewer, and getExistingStatementPdfFile finds a saved file by the
 * same naming. canDisplayPdf tells whether any installed activity handles a PDF view intent.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import ads.retrofit.client.Response;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.galdavan.accountcenter.Injector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class StatementPdfHelper {

    public interface Factory {
        StatementPdfHelper createInstance(Context context);
    }

    public StatementPdfHelper(Context context) {
        Injector.inject(this);
        this.context = context;
    }

    Context context;

    public boolean canDisplayPdf() {
        PackageManager packageManager = context.getPackageManager();
        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setType("application/pdf");
        // The probe intent has a type but no data; true means at least one activity matched.
        return packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    public File getExistingStatementPdfFile(String statementTitle){
        File outputDirectory = new File(context.getFilesDir(), "StatementPdf");
        if(!outputDirectory.exists()){
            return null;
        }

        // A title of "March" gives StatementPdf/March.pdf. Null is returned when the folder or the
        // file is absent.
        File pdfFile = new File(outputDirectory.getPath() + File.separator + statementTitle + ".pdf");
        if(pdfFile.exists()){
            return pdfFile;
        }

        return null;
    }

    public Uri getOutputMediaDocumentsFileUri(File localPdfFile) {
        // getUriForFile throws IllegalArgumentException unless a FileProvider with this authority
        // is declared and its paths cover the StatementPdf folder.
        String authorityString = context.getApplicationContext().getPackageName() + ".providers.avatar";
        Uri shareUri = FileProvider.getUriForFile(
                context,
                authorityString,
                localPdfFile);
        return shareUri;
    }

    public File getStatementPdfFilePath(String statementTitle) {
        File outputDirectory = new File(context.getFilesDir(), "StatementPdf");
        File pathFile;

        if(!outputDirectory.exists()){
            if(!outputDirectory.mkdirs()){
                return null;
            }
        } else{
            // Every existing file is deleted, so only the statement about to be written stays on
            // disk.
            for(File file : outputDirectory.listFiles()){
                file.delete();
            }
        }

        pathFile = new File(outputDirectory.getPath() + File.separator + statementTitle + ".pdf");

        return pathFile;
    }

    public void startPdfViewerActivity(File localPdfFile) {
        Intent target = new Intent(Intent.ACTION_VIEW);

        Uri shareUri = getOutputMediaDocumentsFileUri(localPdfFile);

        target.setDataAndType(shareUri, "application/pdf");
        // NEW_TASK lets the viewer start from a context that is not an activity, such as the
        // application context.
        target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);


        List<ResolveInfo> resInfoList =
                context.getPackageManager().queryIntentActivities(target, PackageManager.MATCH_DEFAULT_ONLY);
        // Read access is also granted to each resolved package, on top of the intent flag.
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, shareUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        context.startActivity(target);
    }
    /**
     * Copies the body in 1024-byte chunks. The nested finally blocks close the output and then the
     * input even when the copy fails, and the viewer starts only after the copy finishes without
     * an exception.
     */
    public void writePdfFile(Response response, File filePath) throws IOException {
        InputStream input = response.getBody().in();
        try {
            FileOutputStream output = new FileOutputStream(filePath);
            try {
                int count;
                byte data[] = new byte[1024];
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }

                output.flush();
            } finally {
                output.close();
            }
        } finally {
            input.close();
        }
        startPdfViewerActivity(filePath);
    }
}
