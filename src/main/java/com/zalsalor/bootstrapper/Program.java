package com.zalsalor.bootstrapper;

import com.zalsalor.ClientLaunchParameters;
import com.zalsalor.Constants;
import com.zalsalor.Extensions;
import com.zalsalor.Services;
import com.zalsalor.TraceSource;
import com.zalsalor.Tuple;
import com.zalsalor.UserProperties;
import com.sun.deploy.model.ResourceProvider;
import com.sun.deploy.net.DownloadEngine;
import com.sun.javaws.LaunchDownload;
import com.sun.javaws.jnl.LaunchDesc;
import com.sun.jnlp.JNLPClassLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.List;
import java.util.UUID;

import javax.jnlp.BasicService;
import javax.jnlp.ServiceManager;

public class Program {
  public static void main(String[] rawArguments) throws Exception {
    String clientLaunchParametersQueryString = null;

    List<Tuple.TuplePair<Services.ProgramArgumentType, String>> programArgumentTypeAndValueList =
        Extensions.tryGetProgramArgumentTypeAndValueList(rawArguments);

    if (programArgumentTypeAndValueList == null) {
      Constants.ExceptionTraceSource.traceMessage(Constants.InvalidProgramArgumentsMessage);

      System.exit(1);
    }

    // Arguments of any other type are skipped. A repeated client-launch argument keeps its last
    // value, and if none is given the query string stays null.
    for (Tuple.TuplePair<Services.ProgramArgumentType, String> programArgument : programArgumentTypeAndValueList) {
      Services.ProgramArgumentType programArgumentType = programArgument.getItem1();

      String programArgumentValue = programArgument.getItem2();

      switch (programArgumentType) {
      case CLIENT_LAUNCH_PARAMETERS: {
        clientLaunchParametersQueryString = programArgumentValue;

        break;
      }

      case JNLP_ATTACHMENTS: {
        System.setProperty("jnlp.zalsalor.attachments", programArgumentValue);

        break;
      }
      }
    }

    ClientLaunchParameters clientLaunchParameters = ClientLaunchParameters.fromQueryString(clientLaunchParametersQueryString);

    // Any failure to start the native client, including an Error, falls back to the Java client
    // with the same raw arguments.
    try {
      Program.runDotNetClient(clientLaunchParameters);
    } catch (Throwable t) {
      Constants.ExceptionTraceSource.traceException(t);

      com.zalsalor.client.Program.main(rawArguments);
    }
  }

  private static void runDotNetClient(ClientLaunchParameters clientLaunchParameters) throws Exception {
    TraceSource traceSource = new TraceSource(Program.class, false);

    traceSource.traceMessage("Starting trying to run .NET client...");

    File actualDirectory;

    try {
      BasicService basicService = (BasicService) ServiceManager.lookup(BasicService.class.getName());

      URL codeBaseUrl = basicService.getCodeBase();

      URL baseUrl = new URL(codeBaseUrl, "ZalsaLor.Client.exe.jar");

      String directory;

      try {
        traceSource.traceMessage("Trying to use resource provider to get exe directory...");

        // The library directory is looked up under the executable's name, keyed by the jar URL
        // beside the code base.
        directory = ResourceProvider.get().getLibraryDirForJar("ZalsaLor.WindowsClient.exe", baseUrl, null);
      } catch (Throwable t) {
        Constants.ExceptionTraceSource.traceException(t);

        traceSource.traceMessage("Trying to use download engine to get exe directory...");

        // This second attempt looks the method up by name at run time, so the call can work where
        // the direct call failed.
        Method method = DownloadEngine.class.getMethod("getLibraryDirForJar", String.class, URL.class, String.class);

        directory = (String) method.invoke(null, "ZalsaLor.WindowsClient.exe", baseUrl, null);
      }

      actualDirectory = new File(directory);
    } catch (Throwable t) {
      Constants.ExceptionTraceSource.traceException(t);

      traceSource.traceMessage("Trying to use launch download native directories to get exe directory...");

      // If both lookups fail, this uses the first native directory. An empty array throws out to
      // the fallback in main.
      Method method = LaunchDownload.class.getMethod("getNativeDirectories", LaunchDesc.class);

      JNLPClassLoader jnlpClassLoader = (JNLPClassLoader) Program.class.getClassLoader();

      LaunchDesc launchDesc = jnlpClassLoader.getLaunchDesc();

      File[] nativeDirectories = (File[]) method.invoke(null, launchDesc);

      actualDirectory = nativeDirectories[0];
    }

    // This matches "Low" anywhere in the absolute path.
    if (actualDirectory.getAbsolutePath().contains("Low")) {
      traceSource.traceMessage("Detected that we're running in a 'Low' directory...");

      String temporaryDirectoryPath = System.getProperty("java.io.tmpdir");

      File temporaryDirectoryRootDirectory = new File(temporaryDirectoryPath, "ZalsaLor");

      File temporaryDirectory = new File(temporaryDirectoryRootDirectory, Program.class.getPackage().getImplementationVersion());

      // A name-based UUID is the same for the same key, so repeat launches reuse one directory
      // under the temp directory and version.
      temporaryDirectory = new File(temporaryDirectory, UUID.nameUUIDFromBytes(
          clientLaunchParameters.encryptionKey.toArray()).toString());

      traceSource.traceMessage("Trying to copy files outside of 'Low' directory...");

      Extensions.copyFiles(actualDirectory, temporaryDirectory, false);

      actualDirectory = temporaryDirectory;
    }

    for (String resourceName : UserProperties.getResourceNames()) {
      // Only top-level resource names are written. Names with a path separator are skipped.
      if (resourceName.contains("/")) {
        continue;
      }

      traceSource.traceMessage("Processing stream for file: %s", resourceName);

      File file = new File(actualDirectory, resourceName);

      FileOutputStream fileOutputStream = null;
      InputStream inputStream = null;

      try {
        file.createNewFile();

        fileOutputStream = new FileOutputStream(file);

        inputStream = UserProperties.openResourceStream(resourceName);

        Extensions.writeTo(inputStream, fileOutputStream);
      } catch (FileNotFoundException fnfe) {
        Constants.ExceptionTraceSource.traceException(fnfe);
      } finally {
        if (fileOutputStream != null) fileOutputStream.close();
        if (inputStream != null) inputStream.close();
      }
    }

    String executablePath = new File(actualDirectory, "ZalsaLor.WindowsClient.exe").getAbsolutePath();

    // The original query string goes as one argument. Passing an array means it is not split on
    // spaces.
    String[] commandLine = new String[] { executablePath, clientLaunchParameters.originalQueryString };

    Runtime.getRuntime().exec(commandLine);
  }
}
